/*
 * Handles keypad presses on the PIN lock screen: a key value of zero or more fills the next of the
 * four PIN fields and stores the digit in the presenter, a negative value removes the last one,
 * and reaching four digits checks the PIN. The check hashes the joined digits with PinHasher and
 * compares the result with the stored PIN from Preferences. A match calls the presenter's
 * onPinEntered, and a miss spends one attempt. All entry state lives on the shared PinlockView
 * (enteredCount, inputEnabled, pinFields) and in the presenter's pinDigits.
 */
package uk.co.lanridor.screen.pinlock.enter;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixtalia.preferences.Preferences;

import contract.PinlockViewContract;
import keypad.KeypadListener;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;

import security.PinHasher;

public final class KeypadClickListener implements KeypadListener {
    /**
     * Shared with MaskDigitRunnable, which reaches the PIN fields through this reference.
     */
    public final RedesignedPinlockEnterActivity.PinlockView pinlockView;

    public KeypadClickListener(RedesignedPinlockEnterActivity.PinlockView pinlockView) {
        this.pinlockView = pinlockView;
    }

    @Override
    public final void onKeyPressed(int i) {
        RedesignedPinlockEnterActivity.PinlockView current = pinlockView;
        TextView[] fields = current.pinFields;
        // While inputEnabled is false, after a wrong PIN or with no attempts left, every press is
        // ignored.
        if (current.inputEnabled) {
            String digit = String.valueOf(i);
            // Kept so the PIN is checked only on the press that takes the count to four, not on
            // later presses while four digits are already entered.
            int previousCount = pinlockView.enteredCount;
            // Digits past the fourth are dropped. enteredCount is both the count and the index of
            // the next free field, e.g. with 2 entered the digit goes to fields[2].
            if (i >= 0 && pinlockView.enteredCount < 4) {
                fields[pinlockView.enteredCount].setText(digit);
                pinlockView.setFieldColor(R.color.ixtalia_text_high_emphasis, fields[pinlockView.enteredCount]);
                PinlockEnterPresenter presenter = pinlockView.presenter;
                presenter.pinDigits[pinlockView.enteredCount] = digit;
                // The digit is shown briefly before it is masked
                new Handler().postDelayed(new MaskDigitRunnable(this, pinlockView.enteredCount), 200);
                // Incremented only after the mask is posted, so the runnable masks the field just
                // written rather than the next one.
                pinlockView.enteredCount++;
            } else if (i < 0) {
                RedesignedPinlockEnterActivity.PinlockView view = pinlockView;
                if (view.enteredCount > 0) {
                    // Removing from a full entry first returns every field to teal, not only the
                    // one being cleared.
                    if (view.enteredCount == 4) {
                        pinlockView.tintPinFields(false);
                    }
                    TextView textView = fields[pinlockView.enteredCount - 1];
                    RedesignedPinlockEnterActivity.PinlockView target = pinlockView;
                    // The count drops before the field is recolored, so fields[enteredCount] below
                    // is the field just cleared; e.g. from 3, fields[2] gets the asterisk text and
                    // turns teal.
                    target.enteredCount = target.enteredCount - 1;
                    textView.setText(pinlockView.getActivity().getString(R.string.pinlock_asterisk));
                    pinlockView.setFieldColor(R.color.ixtalia_teal_A700, fields[pinlockView.enteredCount]);
                }
            }
            if (pinlockView.enteredCount == 4 && previousCount != 4) {
                PinlockEnterPresenter presenter = pinlockView.presenter;
                PinlockViewContract view = presenter.view;
                Preferences preferences = Preferences.INSTANCE;
                String pin = preferences.getPin();
                // A null stored PIN logs the user out with the too-many-errors message, the same
                // outcome as running out of attempts.
                if (pin == null) {
                    ErrorHelper.logoutWithMessage(((RedesignedPinlockEnterActivity.PinlockView) view).getActivity(), R.string.error_pin_too_many_errors);
                } else if (PinHasher.hash(TextUtils.join("", presenter.pinDigits)).equals(pin)) {
                    presenter.onPinEntered();
                } else {
                    // The counter is lowered and saved before it is acted on, e.g. 3 left becomes
                    // 2 and the wrong-PIN shake is shown.
                    int pinAttemptsLeft = preferences.getPinAttemptsLeft() - 1;
                    preferences.setPinAttemptsLeft(pinAttemptsLeft);
                    if (pinAttemptsLeft == 0) {
                        // No attempts left: block input and show the error
                        RedesignedPinlockEnterActivity.PinlockView blockedView = (RedesignedPinlockEnterActivity.PinlockView) view;
                        blockedView.inputEnabled = false;
                        ErrorHelper.logoutWithMessage(blockedView.getActivity(), R.string.error_pin_too_many_errors);
                    } else if (pinAttemptsLeft != 1) {
                        ((RedesignedPinlockEnterActivity.PinlockView) view).showWrongPin();
                    } else {
                        ((RedesignedPinlockEnterActivity.PinlockView) view).showWrongPin();
                    }
                }
            }
        }
    }
}
