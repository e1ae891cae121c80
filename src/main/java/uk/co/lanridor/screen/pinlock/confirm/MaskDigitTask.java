/*
 * Runs on a Handler after a delay and overwrites one PIN field's shown digit with the
 * pinlock_asterisk string, reading the fields from the listener's view when it runs.
 */
package uk.co.lanridor.screen.pinlock.confirm;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.pinlock.confirm.RedesignedPinlockConfirmActivity.PinlockView;

// Replaces a typed digit with the mask character.
public final class MaskDigitTask implements Runnable {
    public final PinKeyListener owner;
    /**
     * Index into pinFields, taken before the listener moves pinIndex on.
     */
    public final int pinPosition;

    public MaskDigitTask(PinKeyListener pinKeyListener, int pinPosition) {
        this.owner = pinKeyListener;
        this.pinPosition = pinPosition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PinlockView pinlockView = this.owner.view;
        pinlockView.pinFields[this.pinPosition].setText(pinlockView.activity.getString(R.string.pinlock_asterisk));
    }
}
