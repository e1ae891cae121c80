/*
 * Runs about 200 ms after a digit is typed and replaces the text of the PIN field at index with
 * the asterisk string, reaching the view through the listener's pinlockView.
 */
package uk.co.lanridor.screen.pinlock.enter;

import uk.co.lanridor.R;

public final class MaskDigitRunnable implements Runnable {

    public final KeypadClickListener listener;
    public final int index;

    public MaskDigitRunnable(KeypadClickListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void run() {
        RedesignedPinlockEnterActivity.PinlockView pinlockView = listener.pinlockView;
        pinlockView.pinFields[index].setText(pinlockView.getActivity().getString(R.string.pinlock_asterisk));
    }
}
