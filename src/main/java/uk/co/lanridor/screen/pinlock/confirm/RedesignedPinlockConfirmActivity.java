/*
 * Shows the screen where a user re-enters a PIN to confirm it. onCreate reads the pin mode, the
 * PIN to confirm and a profile-update flag from the intent, then builds a PinlockView with them.
 * PinlockView creates the presenter, binds the layout's views and sets the header, info text and
 * toolbar for the mode. It then registers a PinKeyListener on the keypad and logs a screen view.
 * The activity's inputEnabled flag is shared with PinKeyListener, which checks it on each key.
 */
package uk.co.lanridor.screen.pinlock.confirm;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.analytics.FirebaseAnalyticsEvents;
import auth.AuthCallback;
import app.chat.binding.ObjectHolder;
import binding.Session;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import extras.IntentExtras;

import lambdas.MessageSource;

import logging.Logger2;

import contract.PinlockContract;

import pinmode.PinMode;

import app.tracking.EventTracker;

import app.chat.ui.BaseActivity;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.widget.KeyboardView;

public class RedesignedPinlockConfirmActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;
    // Set to false after a wrong PIN has been entered.
    public boolean inputEnabled = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinlock_redesign);

        // Pin mode comes from a serializable extra; the PIN and the profile flag come from string
        // and boolean extras.
        PinMode pinMode = (PinMode) IntentExtras.getSerializableExtra(this, "PIN_MODE", getIntent().getExtras());
        final String pinToConfirm = IntentExtras.getStringExtra(this, "PIN_TO_CONFIRM", getIntent().getExtras());
        boolean extraProfileUpdate = IntentExtras.getBooleanExtra(getIntent().getExtras(), "extraProfileUpdate");

        // The new PinlockView is not assigned; its constructor does all the wiring and hands
        // itself to the PinKeyListener it registers.
        new PinlockView(pinMode, pinToConfirm, extraProfileUpdate);
    }

    public class PinlockView implements PinlockContract {

        /**
         * Cursor for the next field to fill, from 0 to 4. Only PinKeyListener moves it, and it
         * doubles as the count of filled fields.
         */
        public int pinIndex;

        // Outer activity, used by the key listener and the mask task.
        final RedesignedPinlockConfirmActivity activity = RedesignedPinlockConfirmActivity.this;

        @BindView(R.id.keyboard)
        KeyboardView keyboardView;
        @BindView(R.id.firstPinField)
        TextView firstPinField;
        @BindView(R.id.secondPinField)
        TextView secondPinField;
        @BindView(R.id.thirdPinField)
        TextView thirdPinField;
        @BindView(R.id.fourthPinField)
        TextView fourthPinField;
        @BindView(R.id.fieldsContainer)
        LinearLayout fieldsContainer;
        @BindView(R.id.header)
        TextView header;
        @BindView(R.id.infoText)
        TextView infoText;
        @BindView(R.id.appBar)
        AppBarLayout appBar;
        @BindView(R.id.toolbar)
        Toolbar toolbar;

        /**
         * Fixed order, first to fourth; pinIndex and the entries of enteredDigits refer to
         * positions in this array.
         */
        public final TextView[] pinFields;
        public final ObjectHolder navigator;
        public final MessageSource presenter;

        public PinlockView(PinMode pinMode, String pinToConfirm, boolean extraProfileUpdate) {
            // The two component getters are called only for their effect; their results are not
            // used.
            LanriDor application = (LanriDor) getApplication();
            application.getBackendRepositoryComponent();
            application.getRemoteConfigurationRepositoryComponent();
            Session session = (Session) AuthCallback.instance.session;
            FirebaseAnalyticsEvents analyticsEvents = new FirebaseAnalyticsEvents((FirebaseAnalytics) session.firebaseAnalytics, (EventTracker) session.eventTracker);
            // The switch below and PinKeyListener read presenter.view back and cast it to
            // PinlockView, so this instance must be the view passed here.
            presenter = new MessageSource(this, pinMode, pinToConfirm, extraProfileUpdate, analyticsEvents);
            navigator = new ObjectHolder(RedesignedPinlockConfirmActivity.this);

            // Must run before showInfo, the listener setup and the pinFields array, which all use
            // bound views that are null until now.
            ButterKnife.bind(this, RedesignedPinlockConfirmActivity.this);

            PinlockContract contract = (PinlockContract) presenter.view;
            PinMode pinMode1 = (PinMode) presenter.pinMode;
            // COMPLETE_PROFILE shows the confirm text and leaves the app bar alone. SETTINGS shows
            // pinlock_info_text and turns on the toolbar. Other modes only log, so the header
            // stays unset.
            switch (pinMode1) {
                case COMPLETE_PROFILE:
                    ((PinlockView) contract).showInfo(R.string.pinlock_info_text_confirm, false);
                    break;
                case SETTINGS:
                    ((PinlockView) contract).showInfo(R.string.pinlock_info_text, true);
                    break;
                default:
                    Logger2.warn("PinlockPresenter", "setupScreen: unhandled pinMode" + pinMode1);
                    break;
            }
            // Safe to register before pinFields is set, because the listener reads pinFields only
            // when a key is pressed.
            keyboardView.setKeyboardButtonClickListener(new PinKeyListener(PinlockView.this));
            pinFields = new TextView[]{firstPinField, secondPinField, thirdPinField, fourthPinField};
            FirebaseAnalyticsEvents firebaseAnalyticsEvents = (FirebaseAnalyticsEvents) presenter.analytics;
            // Logged under the onboarding name in every mode, including SETTINGS.
            firebaseAnalyticsEvents.logOnboardingScreenView("Confirm PIN Screen in Onboarding", "CONFIRM_PIN");
        }

        public final void showInfo(int textId, boolean hideToolbar) {

            header.setText(R.string.pinlock_confirm_pin);

            // A value of -1 leaves infoText untouched; both callers shown pass a real string id.
            if (textId != -1) {
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(textId);
            }
            // When true, the activity sets the settings title, makes the toolbar the action bar
            // with an up arrow, tints the arrow teal with SRC_ATOP and makes the app bar visible.
            // When false, the app bar stays as the layout defines it.
            if (hideToolbar) {
                setTitleResource(R.string.settings_title);
                RedesignedPinlockConfirmActivity.this.setSupportActionBar(toolbar);
                RedesignedPinlockConfirmActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.getNavigationIcon().setColorFilter(RedesignedPinlockConfirmActivity.this.getResources().getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP);
                appBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * colorId is a color resource id, resolved to a color value here before it is applied.
         */
        public final void setPinFieldColor(int colorId, TextView field) {
            field.setTextColor(getResources().getColor(colorId));
        }

    }
}
