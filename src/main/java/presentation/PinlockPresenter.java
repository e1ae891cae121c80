package presentation;

import app.analytics.FirebaseAnalyticsEvents;
import pinmode.PinMode;
import contract.PinlockContract;

/**
 * Presenter state of the new-PIN screen: the digits typed so far and the mode.
 */
public final class PinlockPresenter {
    public final PinlockContract view;
    public final PinMode pinMode;
    public final FirebaseAnalyticsEvents analytics;
    public final String[] pinDigits = new String[4];

    public PinlockPresenter(PinlockContract view, PinMode pinMode, FirebaseAnalyticsEvents analytics) {
        this.view = view;
        this.pinMode = pinMode;
        this.analytics = analytics;
    }
}
