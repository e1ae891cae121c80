package lambdas;

import app.analytics.FirebaseAnalyticsEvents;
import pinmode.PinMode;
import contract.PinlockContract;

/**
 * Presenter state of the confirm-PIN screen: the PIN to match, the digits typed so far, the mode
 * and the profile-update flag.
 */
public final class MessageSource {
    public final PinlockContract view;
    public final PinMode pinMode;
    public final String expectedPin;
    public final boolean profileUpdate;
    public final FirebaseAnalyticsEvents analytics;
    public final String[] enteredDigits = new String[4];

    public MessageSource(PinlockContract view, PinMode pinMode, String expectedPin, boolean profileUpdate,
            FirebaseAnalyticsEvents analytics) {
        this.view = view;
        this.pinMode = pinMode;
        this.expectedPin = expectedPin;
        this.profileUpdate = profileUpdate;
        this.analytics = analytics;
    }
}
