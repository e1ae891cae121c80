/*
 * Passes an AuthCallback result to the PIN screen. An error or a failure only writes a tagged log
 * line and leaves the screen as it is, while a success unlocks through the presenter.
 */
package uk.co.lanridor.screen.pinlock.enter;

import applog.AppLog;
import auth.AuthCallback;
import logging.Logger;

public final class PinlockAuthCallback extends AuthCallback {

    public final RedesignedPinlockEnterActivity.PinlockView pinlockView;

    public PinlockAuthCallback(RedesignedPinlockEnterActivity.PinlockView pinlockView) {
        this.pinlockView = pinlockView;
    }

    @Override
    public final void onAuthenticationError() {
        Logger logger = AppLog.logger;
        logger.tag("RedesignedPinlockActivi");
        logger.log(5, null, "Authentication Error");
    }

    @Override
    public final void onAuthenticationFailed() {
        Logger logger = AppLog.logger;
        logger.tag("RedesignedPinlockActivi");
        logger.log(5, null, "Authentication Failed");
    }

    @Override
    public final void onAuthenticationSucceeded() {
        // Success takes the same path as a correctly typed PIN.
        pinlockView.presenter.onPinEntered();
    }
}
