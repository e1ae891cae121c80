/*
 * Packs many zero-argument actions into one function object. dispatchId picks a branch, which
 * casts target to the type that branch expects and returns that branch's result. Side-effect-only
 * branches return Unit and the fallback returns null. Any id without its own branch falls into the
 * ChatBaseFragment case, so the id and the target's type must match or the cast throws.
 */
package app.camera.callbacks

import android.view.View
import com.google.android.gms.internal.measurement.j4_2
import java.io.File
import java.util.concurrent.Callable
import uk.co.lanridor.R
import uk.co.lanridor.screen.camera.activity.PhotoTakenFragment
import uk.co.lanridor.screen.camera.activity.TakePhotoActivity
import uk.co.lanridor.screen.camera.activity.TakePhotoFragment
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.screen.splash.SplashActivity
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileThankYouFragment
import app.support2.f0_2

class DispatchFunction0(
    val dispatchId: Int,
    val target: Any?
) : () -> Any? {
    override fun invoke(): Any? =
        when (dispatchId) {
            // Turns the fragment's uri argument into a File. A uri whose scheme is not file, or
            // whose path is null, throws IllegalArgumentException.
            0 -> {
                val target = target as PhotoTakenFragment
                val uri = target.args.uri
                require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
                File(requireNotNull(uri.path) { "Uri path is null: $uri" })
            }
            1 -> {
                val target = target as TakePhotoActivity
                target.findViewById<View>(R.id.close_button)
            }
            2 -> {
                val target = target as TakePhotoFragment
                target.requireContext().mainExecutor
            }
            3 -> {
                target as androidx.compose.ui.text.g_2
            }
            6 -> {
                val target = target as androidx.lifecycle.g_2
                target.o = null
                Unit
            }
            8 -> {
                val target = target as Runnable
                target.run()
                Unit
            }
            9 -> {
                val target = target as Callable<*>
                target.call()
            }
            13 -> {
                val target = target as SplashActivity
                f0_2.H(target)
            }
            14 -> {
                val target = target as Array<Any?>
                target.iterator()
            }
            15 -> {
                val target = target as Iterable<*>
                target.iterator()
            }
            // The activity, intent and extras may each be missing, and any of those gives false.
            17 -> {
                val target = target as UpdateProfileThankYouFragment
                val args = target.activity?.intent?.extras
                val isUpdateProfile = args?.getBoolean("extraUpdateProfile")
                f0_2.H(isUpdateProfile ?: false)
            }
            // Returns target unchanged with no cast, so any value, including null, passes through.
            20 -> {
                val target = target
                target
            }
            21 -> {
                val target = target as j4_2
                target.e(":memory:")
            }

            else -> {
                // Fallback for every other id, such as 4, 5 or 7. It hides the loading state,
                // shows the error_compress_video string and returns null.
                val target = target as ChatBaseFragment
                target.hideLoading()
                target.showError(target.getString(R.string.error_compress_video))
                null
            }
        }
}
