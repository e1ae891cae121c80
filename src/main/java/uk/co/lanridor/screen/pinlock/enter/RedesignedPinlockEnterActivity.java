/*
 * Shows the PIN entry screen and wires its parts together. onCreate reads the PIN mode and the
 * update-profile flag from the intent and builds the inner PinlockView, which creates the
 * presenter, binds the layout views, registers the keypad listener and collects the four PIN
 * fields. The presenter reaches the screen back through PinlockView. The keypad listener and the
 * posted runnables change PinlockView's enteredCount and inputEnabled. onStart closes the screen
 * while the session is still valid unless the mode is SETTINGS.
 */
package uk.co.lanridor.screen.pinlock.enter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricPrompt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.Executor;

import applog.AppLog;
import app.chat.ui.BaseActivity;
import branch.config.ConfigWrapper;
import contract.PinlockViewContract;
import extras.IntentExtras;
import app.chat.binding.ObjectHolder;
import logging.Logger;
import pinmode.PinMode;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.widget.KeyboardView;

import security.PinHasher;

public class RedesignedPinlockEnterActivity extends BaseActivity {

    @NonNull
    public static Intent createIntent(@NonNull Context context, @Nullable PinMode pinMode, boolean updateProfile) {
        Intent intent = new Intent(context, RedesignedPinlockEnterActivity.class);
        intent.putExtra("PIN_MODE", pinMode);
        intent.putExtra("extraUpdateProfile", updateProfile);

        return intent;
    }

    /**
     * Built in onCreate; onBackPressed and onStart read its presenter, so both rely on onCreate
     * having run first.
     */
    public PinlockView pinlockView;

    @Override
    public final void onBackPressed() {
        PinlockEnterPresenter presenter = pinlockView.presenter;
        if (presenter.pinMode == PinMode.SETTINGS) {
            finish();
            return;
        }
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinlock_redesign);

        PinMode pinMode = (PinMode) IntentExtras.getSerializable(this, "PIN_MODE", getIntent().getExtras());
        boolean updateProfile = IntentExtras.getBoolean(getIntent().getExtras(), "extraUpdateProfile");
        // Built after setContentView because the PinlockView constructor binds views from the
        // inflated layout.
        pinlockView = new PinlockView(pinMode, updateProfile);
    }

    @Override
    public final void onStart() {
        super.onStart();
        PinlockEnterPresenter presenter = pinlockView.presenter;
        // Outside of settings the lock screen is only needed once the session has expired
        if (!PinHasher.isSessionExpired() && presenter.pinMode != PinMode.SETTINGS) {
            Logger logger = AppLog.logger;
            logger.tag("RedesignedPinLockPre...");
            logger.log(3, null, "screenStarted: session not expired, closing screen");
            finish();
        }
    }

    /**
     * Implements the view contract the presenter talks to, and holds the entry state shared with
     * KeypadClickListener, MaskDigitRunnable and PinRetryRunnable.
     */
    public class PinlockView implements PinlockViewContract {

        @BindView(R.id.rootView)
        ViewGroup rootView;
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
         * The four fields in order; index i shows the digit typed in position i+1.
         */
        public final TextView[] pinFields;
        public Executor executor;
        public BiometricPrompt biometricPrompt;
        public ConfigWrapper pinSession;
        /**
         * Number of digits typed so far, from 0 to 4, and also the index of the next field to
         * fill.
         */
        public int enteredCount;
        /**
         * Cleared by showWrongPin and when attempts run out; only PinRetryRunnable sets it back to
         * true.
         */
        public boolean inputEnabled = true;

        public final PinlockEnterPresenter presenter;
        public final ObjectHolder helper;

        public PinlockView(@Nullable PinMode pinMode, boolean updateProfile) {
            LanriDor app = (LanriDor) getApplication();
            app.getBackendRepositoryComponent();
            app.getCommonInstancesComponent();
            app.getRemoteConfigurationRepositoryComponent();

            this.presenter = new PinlockEnterPresenter(this, pinMode, updateProfile);
            this.helper = new ObjectHolder(RedesignedPinlockEnterActivity.this);
            // Views must be bound here, before keyboardView gets its listener and before pinFields
            // is built from the bound fields, or both would see null.
            ButterKnife.bind(this, RedesignedPinlockEnterActivity.this);
            presenter.setupScreen();

            keyboardView.setKeyboardButtonClickListener(new KeypadClickListener(this));

            pinFields = new TextView[]{firstPinField, secondPinField, thirdPinField, fourthPinField};
        }

        public RedesignedPinlockEnterActivity getActivity() {
            return RedesignedPinlockEnterActivity.this;
        }

        /**
         * true gives every field the orange error color, and false gives every field the normal
         * teal.
         */
        public final void tintPinFields(boolean abc) {
            for (TextView v : pinFields) {
                if (abc) {
                    setFieldColor(R.color.ixtalia_orange_900, v);
                } else {
                    setFieldColor(R.color.ixtalia_teal_A700, v);
                }
            }
        }

        /**
         * Resets the count to zero so the next digit goes into the first field, shakes the row of
         * fields, colors them orange and shows the incorrect-PIN header. It then blocks input
         * until PinRetryRunnable runs.
         */
        public final void showWrongPin() {
            enteredCount = 0;

            Animation anim = AnimationUtils.loadAnimation(RedesignedPinlockEnterActivity.this, R.anim.shake);
            fieldsContainer.startAnimation(anim);
            tintPinFields(true);
            header.setText(R.string.pinlock_incorrect_pin);
            inputEnabled = false;

            // Input is enabled again once the error has been shown for a second
            new Handler().postDelayed(new PinRetryRunnable(this), 1000L);
        }

        /**
         * The header text is always set. Only the settings case installs the toolbar as the action
         * bar with a teal up arrow and shows the app bar.
         */
        public final void setupHeader(@StringRes final int headerTextResource, boolean forSettings) {
            header.setText(headerTextResource);
            if (forSettings) {
                setTitleResource(R.string.settings_title);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP);
                appBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Looks up the color resource through the activity's Resources and applies it as the
         * field's text color.
         */
        public final void setFieldColor(int p_Color, TextView tv) {
            tv.setTextColor(getResources().getColor(p_Color));
        }
    }
}
