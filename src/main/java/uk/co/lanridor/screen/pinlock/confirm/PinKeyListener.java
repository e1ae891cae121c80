/*
 * Handles keypad presses on the PIN confirmation screen by filling or clearing the four PIN fields
 * and the presenter's enteredDigits array, using the view's pinIndex as a cursor. A non-negative
 * key writes a digit at the cursor and advances it. A negative key moves the cursor back and masks
 * that field. When a press fills the last field, the joined digits are compared with the
 * presenter's expectedPin. A match saves the PIN and leaves the screen according to the pin mode.
 * A mismatch shakes and recolours the fields, disables input and posts a delayed task.
 */
package uk.co.lanridor.screen.pinlock.confirm;

import dispatch.NameFieldBinding;
import app.inject.ScreenConstants;
import lambdas.MessageSource;
import app.chat.ui.AppNavigation;
import app.util3.CommonUtils;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import pinmode.PinMode;

import com.ixtalia.preferences.Preferences;

import contract.PinlockContract;

import logging.Logger2;

import keypad.KeypadListener;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;
import uk.co.lanridor.screen.pinlock.confirm.RedesignedPinlockConfirmActivity.PinlockView;

public final class PinKeyListener implements KeypadListener {
    /**
     * Shared with each MaskDigitTask this listener posts, which reads the fields from it when it
     * runs.
     */
    public final PinlockView view;

    public PinKeyListener(PinlockView pinlockView) {
        this.view = pinlockView;
    }

    @Override
    public final void onKeyPressed(int key) {
        TextView[] pinFields = this.view.pinFields;
        RedesignedPinlockConfirmActivity activity = this.view.activity;
        // While the activity's inputEnabled flag is false, every key is ignored and neither the
        // fields nor pinIndex change.
        if (activity.inputEnabled) {
            String digit = String.valueOf(key);
            int length = pinFields.length;
            PinlockView pinlockView = this.view;
            // Kept so the check below runs only on the press that fills the last field; with 4
            // fields, a digit typed at index 3 moves pinIndex from 3 to 4 and runs the check, but
            // a later digit at 4 leaves indexBefore at 4, so nothing runs.
            int indexBefore = pinlockView.pinIndex;
            // A non-negative key is a digit and is dropped once every field holds one.
            if (key >= 0 && pinlockView.pinIndex < length) {
                pinFields[pinlockView.pinIndex].setText(digit);
                pinlockView.setPinFieldColor(R.color.ixtalia_text_high_emphasis, pinFields[pinlockView.pinIndex]);
                ((String[]) pinlockView.presenter.enteredDigits)[pinlockView.pinIndex] = digit;
                // The digit stays visible for 400 ms before the posted task masks it; the task
                // keeps the index from before the increment below.
                new Handler().postDelayed(new MaskDigitTask(this, pinlockView.pinIndex), 400L);
                pinlockView.pinIndex++;
            } else if (key < 0 && pinlockView.pinIndex > 0) {
                // Deleting from a full row recolours every field teal, not just the cleared one.
                if (pinlockView.pinIndex == length) {
                    for (TextView pinField : pinFields) {
                        pinlockView.setPinFieldColor(R.color.ixtalia_teal_A700, pinField);
                    }
                }
                int previousIndex = pinlockView.pinIndex - 1;
                pinlockView.pinIndex = previousIndex;
                pinFields[previousIndex].setText(activity.getString(R.string.pinlock_asterisk));
                pinlockView.setPinFieldColor(R.color.ixtalia_teal_A700, pinFields[pinlockView.pinIndex]);
            }
            if (pinlockView.pinIndex == length && indexBefore != length) {
                MessageSource presenter = pinlockView.presenter;
                PinMode pinMode = (PinMode) presenter.pinMode;
                PinlockContract pinlockContract = (PinlockContract) presenter.view;
                PinlockView resultView = (PinlockView) pinlockContract;
                TextView[] resultFields = resultView.pinFields;
                // Joins with no separator, so {"1","2","3","4"} gives "1234".
                String enteredPin = TextUtils.join("", (String[]) presenter.enteredDigits);
                String expectedPin = (String) presenter.expectedPin;
                if (expectedPin.equals(enteredPin)) {
                    Activity resultActivity = resultView.activity;
                    for (TextView pinField : resultFields) {
                        resultView.setPinFieldColor(R.color.ixtalia_text_high_emphasis, pinField);
                    }
                    // The PIN is saved and lastPinTime is stamped before navigation, for both
                    // handled modes.
                    Preferences.INSTANCE.setPin(expectedPin);
                    ScreenConstants.lastPinTime = System.currentTimeMillis();
                    // COMPLETE_PROFILE opens onboarding when profileUpdate is set and home
                    // otherwise, and finishAffinity closes this task's activities. SETTINGS
                    // returns RESULT_OK to the caller. Any other mode only logs and leaves the
                    // screen open.
                    switch (pinMode) {
                        case COMPLETE_PROFILE:
                            if (presenter.profileUpdate) {
                                AppNavigation.startActivity(resultActivity, CommonUtils.createOnboardingIntent(resultActivity, null).putExtra("extraUpdateProfile", presenter.profileUpdate));
                                resultActivity.finishAffinity();
                                return;
                            } else {
                                AppNavigation.startActivity(resultActivity, HomeBottomBarActivity.newIntentWithExtras((ContextWrapper) resultView.navigator.wrapped, null));
                                resultActivity.finishAffinity();
                                return;
                            }
                        case SETTINGS:
                            Intent intent = new Intent();
                            resultActivity.setResult(Activity.RESULT_OK, intent);
                            resultActivity.finish();
                            return;
                        default:
                            Logger2.warn("PinlockPresenter", "pinEntered: unexpected pinMode: " + pinMode);
                            return;
                    }
                }
                // Mismatch path: the cursor goes back to 0, so the next digits overwrite both the
                // fields and enteredDigits from the start.
                resultView.pinIndex = 0;
                RedesignedPinlockConfirmActivity resultActivity = resultView.activity;
                resultView.fieldsContainer.startAnimation(AnimationUtils.loadAnimation(resultActivity, R.anim.shake));
                for (TextView pinField : resultFields) {
                    resultView.setPinFieldColor(R.color.ixtalia_orange_900, pinField);
                }
                resultView.infoText.setText(R.string.pinlock_confirmation_wrong);
                // Keys are ignored from here on, and a NameFieldBinding task is posted to run
                // after 1000 ms.
                resultActivity.inputEnabled = false;
                new Handler().postDelayed(new NameFieldBinding(12, resultActivity), 1000L);
            }
        }
    }
}
