/*
 * Hosts the create-PIN step: onCreate inflates the layout and builds an inner PinlockView, which
 * binds views, creates a PinlockPresenter, picks the header setup from the PIN mode and attaches
 * PinDigitListener to the keypad. onResume clears the fields and cursor each time the screen
 * shows. A RESULT_OK from the confirmation screen under request 2017 is passed back to this
 * activity's caller before it finishes.
 */
package uk.co.lanridor.screen.pinlock.newpin;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.FirebaseAnalyticsEvents;
import app.chat.ui.BaseActivity;
import components.AppComponent;
import contract.PinlockContract;
import injection.ComponentHolder;
import logging.Logger;
import pinmode.PinMode;
import presentation.PinlockPresenter;
import app.tracking.EventTracker;
import extras.IntentExtras;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.widget.KeyboardView;

public class RedesignedPinlockNewActivity extends BaseActivity {

	public static final int DEFAULT_INT = 0;
	public PinlockView pinlockView;

	/**
	 * The isProfileComplete argument is stored as "extraProfileUpdate", which PinDigitListener
	 * reads back and forwards to the confirmation screen.
	 */
	public static Intent createIntent(final Context context, final PinMode pinMode, boolean isProfileComplete) {
		Intent intent = new Intent(context, RedesignedPinlockNewActivity.class);
		intent.putExtra("PIN_MODE", pinMode);
		intent.putExtra("extraProfileUpdate", isProfileComplete);
		return intent;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinlock_redesign);

		final var extras = this.getIntent().getExtras();
		// Built after setContentView because its constructor binds views from the layout just set.
		pinlockView = new PinlockView((PinMode) IntentExtras.getSerializable(this, "PIN_MODE", extras));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Clears digits left from before the confirmation screen opened, for example when it
		// closes without RESULT_OK, so entry restarts at the first field.
		pinlockView.resetPinFields();
		pinlockView.pinIndex = 0;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or result leaves this screen open for a new attempt.
		if (requestCode == 2017 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		Object pinMode = this.getIntent().getSerializableExtra("PIN_MODE");

		// In COMPLETE_PROFILE mode, backing out also finishes the activities below this one in the
		// task that share its affinity, not just this screen.
		if (pinMode == PinMode.COMPLETE_PROFILE) {
			finishAffinity();
		}
	}

	public class PinlockView implements PinlockContract {

		// Outer activity, shared with the keypad listener and the masking runnable
		final RedesignedPinlockNewActivity activity = RedesignedPinlockNewActivity.this;

		public final PinlockPresenter presenter;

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
		 * Cursor into pinFields, from 0 to 4: the count of digits entered and the next field to
		 * fill.
		 */
		public int pinIndex;
		public final TextView[] pinFields;

		public PinlockView(final PinMode pinMode) {
			((LanriDor) getApplication()).getBackendRepositoryComponent();
			final var component = (AppComponent) ComponentHolder.instance.component;
			final var analytics = new FirebaseAnalyticsEvents((FirebaseAnalytics) component.firebaseAnalytics,
					(EventTracker) component.eventTracker);
			presenter = new PinlockPresenter(this, pinMode, analytics);
			// Must run before setupCreateMode and the keyboard listener, since the bound fields
			// stay null until then.
			ButterKnife.bind(this, RedesignedPinlockNewActivity.this);

			final PinlockContract view = (PinlockContract) presenter.view;
			final PinMode mode = (PinMode) presenter.pinMode;
			// SETTINGS adds the custom action bar with an up arrow; COMPLETE_PROFILE only sets the
			// header and info text; other modes are logged and keep the layout's defaults.
			switch (mode) {
				case COMPLETE_PROFILE:
					((PinlockView) view).setupCreateMode(false);
					break;
				case SETTINGS:
					((PinlockView) view).setupCreateMode(true);
					break;
				default:
					Logger.log("RedesignedPinlockNew...", "setupScreen: unexpected pinMode: " + mode);
					break;
			}
			keyboardView.setKeyboardButtonClickListener(new PinDigitListener(this));
			// Built after binding so it holds the four bound fields in entry order, which both the
			// listener's index and resetPinFields rely on.
			pinFields = new TextView[]{firstPinField, secondPinField, thirdPinField, fourthPinField};
			((FirebaseAnalyticsEvents) presenter.analytics).logOnboardingScreenView("Create PIN Screen in Onboarding", "CREATE_PIN");
		}

		public void setupCreateMode(boolean isProfileComplete) {
			header.setText(R.string.pinlock_create_pin);
			infoText.setVisibility(View.VISIBLE);
			infoText.setText(R.string.pinlock_info_text_new);

			if (isProfileComplete) {
				setCustomActionbar();
			}
		}

		public void setCustomActionbar() {
			setTitleResource(R.string.settings_title);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP);
			appBar.setVisibility(View.VISIBLE);
		}

		/**
		 * Masks all four fields in the teal colour but leaves pinIndex and the presenter's digits
		 * unchanged; callers adjust the index themselves.
		 */
		public void resetPinFields() {
			for (TextView t : pinFields) {
				t.setText(RedesignedPinlockNewActivity.this.getString(R.string.pinlock_asterisk));
				t.setTextColor(RedesignedPinlockNewActivity.this.getResources().getColor(R.color.ixtalia_teal_A700));
			}
		}
	}
}
