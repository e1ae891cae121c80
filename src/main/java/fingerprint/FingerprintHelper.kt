/*
 * Gives access to fingerprint authentication through the platform `FingerprintManager`.
 * `initialize` hands its callback to a task run on a one-thread executor. `authenticate` turns an
 * optional `p3_2` into a shared `CancellationSignal` and builds a crypto object from an optional
 * `ItemScope`. It then starts authentication with an `AuthCallback` wrapping the given
 * `DispatchHolder`. When the device lacks the fingerprint feature, `authenticate` returns without
 * starting anything.
 */
package fingerprint

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import androidx.appcompat.widget.p3_2
import auth.AuthCallback
import app.threading.NamedThreadFactory
import crypto.ItemScope
import app.dispatch7.DispatchHolder
import java.security.Signature
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.Mac
import loader.InitCallback
import org.jivesoftware.smack.util.a_2

class FingerprintHelper : FingerprintApi {

    val appContext: Context

    constructor(context: Application) {
        appContext = context
    }

    /**
     * Mode 1 keeps the given context as is; any other mode uses its application context.
     */
    constructor(context: Context, mode: Int) {
        appContext = when (mode) {
            1 -> context
            else -> context.applicationContext
        }
    }

    override fun initialize(callback: InitCallback) {
        // Zero core threads, at most one thread and an unbounded deque: tasks queue behind the
        // single thread instead of being rejected, and that thread ends after 15 seconds idle.
        ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            NamedThreadFactory("EmojiCompatInitializer", 1)
        ).apply {
            allowCoreThreadTimeOut(true)
            // The task receives the executor itself along with this helper and the callback.
            execute(a_2(this@FingerprintHelper, callback, this, 12))
        }
    }

    fun authenticate(itemScope: ItemScope?, cancellation: p3_2?, callback: DispatchHolder) {
        // Lazily creates the shared cancellation signal, cancelling it at once if already requested
        val signal = if (cancellation != null) {
            synchronized(cancellation) {
                // The signal is created at most once per cancellation object, under its lock, so
                // repeated calls with the same object share one signal.
                if (cancellation.d == null) {
                    val newSignal = CancellationSignal()
                    cancellation.d = newSignal
                    // When `a` is already true, the new signal is cancelled at once, so
                    // authentication starts in the cancelled state.
                    if (cancellation.a) {
                        newSignal.cancel()
                    }
                }
                cancellation.d as CancellationSignal?
            }
        } else null
        // With no manager, nothing is started and the callback is never invoked.
        getFingerprintManager(appContext)?.run {
            val cryptoObject = itemScope?.run {
                val mac = this.mac as Mac?
                val signature = this.signature as Signature?
                val cipher = this.cipher as Cipher?
                when {
                    // Cipher wins over signature, and signature over mac; a scope holding both a
                    // cipher and a mac uses the cipher. With none of them, or no `itemScope`,
                    // authentication runs without a crypto object.
                    cipher != null -> FingerprintManager.CryptoObject(cipher)
                    signature != null -> FingerprintManager.CryptoObject(signature)
                    mac != null -> FingerprintManager.CryptoObject(mac)
                    else -> null
                }
            }
            // Flags are 0, and a null handler makes the platform deliver callbacks on the main
            // looper.
            authenticate(cryptoObject, signal, 0, AuthCallback(callback), null)
        }
    }

    companion object {

        @JvmStatic
        fun getFingerprintManager(context: Context): FingerprintManager? {
            val packageManager = context.packageManager
            val hasFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)

            // Returns null when the feature is missing; otherwise the system service lookup itself
            // may still return null.
            return if (hasFeature == false) null else {
                context.getSystemService(FingerprintManager::class.java)
            }
        }
    }
}
