package fingerprint

import android.hardware.fingerprint.FingerprintManager
import app.dispatch7.DispatchHolder

/**
 * The framework fingerprint callback that authenticate hands to FingerprintManager, for the caller's
 * holder: each outcome goes on to the holder's payload when that is a fingerprint callback itself.
 */
class FingerprintAuthCallback(val holder: DispatchHolder) : FingerprintManager.AuthenticationCallback() {

    private val target: FingerprintManager.AuthenticationCallback?
        get() = holder.payload as? FingerprintManager.AuthenticationCallback

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        target?.onAuthenticationError(errorCode, errString)
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
        target?.onAuthenticationHelp(helpCode, helpString)
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        target?.onAuthenticationSucceeded(result)
    }

    override fun onAuthenticationFailed() {
        target?.onAuthenticationFailed()
    }
}

/** authenticate's AuthCallback(holder): the fingerprint callback for the holder. */
fun AuthCallback(callback: DispatchHolder): FingerprintManager.AuthenticationCallback = FingerprintAuthCallback(callback)
