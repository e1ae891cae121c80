/*
 * A delayed task that PinDigitListener posts after showing a typed digit; when it runs it replaces
 * the field at its stored index with the asterisk string.
 */
package uk.co.lanridor.screen.pinlock.newpin;

import uk.co.lanridor.R;

// Masks an entered digit again once its delay has passed
public final class PinAsteriskRunnable implements Runnable {
	public final PinDigitListener listener;
	public final int index;

	public PinAsteriskRunnable(final PinDigitListener listener, final int index) {
		this.listener = listener;
		this.index = index;
	}

	@Override
	public final void run() {
		final var pinlockView = listener.pinlockView;
		pinlockView.pinFields[index].setText(pinlockView.activity.getString(R.string.pinlock_asterisk));
	}
}
