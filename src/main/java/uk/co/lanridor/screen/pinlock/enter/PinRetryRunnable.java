/*
 * Runs one second after showWrongPin: it turns input back on, returns every PIN field to teal and
 * has the presenter set the screen up again.
 */
package uk.co.lanridor.screen.pinlock.enter;

public final class PinRetryRunnable implements Runnable {

    public final RedesignedPinlockEnterActivity.PinlockView pinlockView;

    public PinRetryRunnable(RedesignedPinlockEnterActivity.PinlockView pinlockView) {
        this.pinlockView = pinlockView;
    }

    @Override
    public final void run() {
        RedesignedPinlockEnterActivity.PinlockView view = this.pinlockView;
        view.inputEnabled = true;
        view.tintPinFields(false);
        view.presenter.setupScreen();
    }
}
