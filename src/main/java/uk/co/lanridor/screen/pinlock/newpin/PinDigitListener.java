/*
 * Handles each keypad press on the new-PIN screen, writing digits into the four shared fields and
 * the presenter's digit array, with pinIndex on PinlockView as the cursor. Non-negative values
 * append a digit, negative values remove the last one, and reaching four digits opens the
 * confirmation screen with the joined PIN, whose result returns to the activity under request code
 * 2017.
 */
package uk.co.lanridor.screen.pinlock.newpin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import app.chat.ui.AppNavigation;
import contract.PinlockContract;
import keypad.KeypadListener;
import pinmode.PinMode;
import extras.IntentExtras;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.pinlock.confirm.RedesignedPinlockConfirmActivity;

public final class PinDigitListener implements KeypadListener {
	public final RedesignedPinlockNewActivity.PinlockView pinlockView;

	public PinDigitListener(RedesignedPinlockNewActivity.PinlockView pinlockView) {
		this.pinlockView = pinlockView;
	}

	@Override
	public final void onKeyPressed(final int digit) {
		final var activity = pinlockView.activity;
		final TextView[] pinFields = pinlockView.pinFields;
		final String digitStr = String.valueOf(digit);
		// Kept so the completion check below fires only on the press that moves the cursor to 4,
		// not on later presses while it stays there.
		final int previousIndex = pinlockView.pinIndex;

		if (digit >= 0 && pinlockView.pinIndex < 4) {
			pinFields[pinlockView.pinIndex].setText(digitStr);
			pinFields[pinlockView.pinIndex].setTextColor(activity.getResources().getColor(R.color.ixtalia_text_high_emphasis));
			((String[]) pinlockView.presenter.pinDigits)[pinlockView.pinIndex] = digitStr;
			// The digit stays readable for 400 ms before PinAsteriskRunnable masks it; the index
			// is captured here, before the increment below.
			new Handler().postDelayed(new PinAsteriskRunnable(this, pinlockView.pinIndex), 400);
			pinlockView.pinIndex++;

		} else if (digit < 0 && pinlockView.pinIndex > 0) {
			if (pinlockView.pinIndex == 4) {
				// Leaving a full entry masks every field at once, so digits whose masking task is
				// still pending are hidden too.
				pinlockView.resetPinFields();
			}
			pinFields[--pinlockView.pinIndex].setText(activity.getString(R.string.pinlock_asterisk));
			pinFields[pinlockView.pinIndex].setTextColor(activity.getResources().getColor(R.color.ixtalia_teal_A700));
		}

		// This runs after the key press that completes four digits. For example, digits 1, 2,
		// 3, 4 join into "1234".
		if (pinlockView.pinIndex == 4 && previousIndex != 4) {
			final var presenter = pinlockView.presenter;
			final PinlockContract view = (PinlockContract) presenter.view;
			final PinMode pinMode = (PinMode) presenter.pinMode;
			final String pin = TextUtils.join("", (String[]) presenter.pinDigits);
			final Activity hostActivity = ((RedesignedPinlockNewActivity.PinlockView) view).activity;
			final boolean isProfileUpdate = IntentExtras.getBoolean(hostActivity.getIntent().getExtras(), "extraProfileUpdate");
			Intent intent = new Intent(hostActivity, RedesignedPinlockConfirmActivity.class);
			intent.putExtra("PIN_MODE", pinMode);
			intent.putExtra("PIN_TO_CONFIRM", pin);
			intent.putExtra("extraProfileUpdate", isProfileUpdate);
			AppNavigation.startActivityForResult(hostActivity, intent, 2017);
		}
	}
}
