package app.camera.callbacks

import android.view.View
import androidx.camera.core.impl.k0_2
import com.google.android.gms.internal.measurement.j4_2
import connection.r_2
import java.io.File
import java.util.HashSet
import java.util.concurrent.Callable
import uk.co.lanridor.R
import uk.co.lanridor.screen.camera.activity.PhotoTakenFragment
import uk.co.lanridor.screen.camera.activity.TakePhotoActivity
import uk.co.lanridor.screen.camera.activity.TakePhotoFragment
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.screen.splash.SplashActivity
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileThankYouFragment
import app.support2.f0_2
import ui.actions.o_2
import yi.q_2

/**
 * Dispatches on dispatchId, and each branch casts target to its own type, so an id paired with the
 * wrong target fails with ClassCastException only when invoked.
 */
class DispatchFunction0(
    val dispatchId: Int,
    val target: Any?
) : () -> Any? {
    override fun invoke(): Any? =
        when (dispatchId) {
            0 -> {
                val target = target as PhotoTakenFragment
                val uri = target.args.uri
                // Only a file-scheme URI maps to a local path. Any other scheme, or a null path,
                // throws IllegalArgumentException before a File is built.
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
            4 -> {
                val target = target as f4.j
                // Packs two ints into one Long, with a in the high 32 bits and b in the low 32.
                // Masking b stops a negative b from sign-extending over a. For example, a=1 and
                // b=-1 give 0x00000001FFFFFFFF.
                val packedValue = (target.a.toLong() shl 32) or (target.b.toLong() and 0xFFFFFFFFL)
                f4.i_2(packedValue)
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
            11 -> {
                val target = target as b0.b_2
                // The when is exhaustive over the enum, so a new constant without a branch fails
                // to compile. The codes do not follow declaration order: FPS_RANGE is 1 and
                // VIDEO_STABILIZATION is 2.
                when (target.a()) {
                    d0.b_2.DYNAMIC_RANGE -> 0
                    d0.b_2.VIDEO_STABILIZATION -> 2
                    d0.b_2.FPS_RANGE -> 1
                    d0.b_2.IMAGE_FORMAT -> 3
                }
            }
            12 -> {
                val target = target as b2.a_2
                m3.k.l(target)
                Unit
            }
            13 -> {
                val target = target as SplashActivity
                f0_2.H(target)
            }
            14 -> {
                val target = target as Array<Any?>
                kotlin.jvm.internal.l_2.h(target)
            }
            15 -> {
                val target = target as Iterable<*>
                target.iterator()
            }
            16 -> {
                val target = target as o_2
                (target.d as k0_2)
                    .u(34)
            }
            17 -> {
                val target = target as UpdateProfileThankYouFragment
                val args = target.activity?.intent?.extras
                // A missing activity, intent, extras or key all resolve to false.
                val isUpdateProfile = args?.getBoolean("extraIsUpdateProfile")
                f0_2.H(isUpdateProfile ?: false)
            }
            18 -> {
                val target = target as da.n_2
                val data = target.d
                // The cycle check runs before the transaction opens, so a cyclic continuation
                // throws IllegalStateException without touching the database.
                check(!da.n_2.L(target, HashSet())) {
                    "WorkContinuation has cycles ($target)"
                }
                val database = data.c
                val configuration = data.b
                // Both calls share one transaction. It is marked successful only after both
                // return, so an exception rolls everything back, and endTransaction always runs.
                database.beginTransaction()
                val markedForNewEnqueues = try {
                    la.h_2.b(
                        database,
                        configuration,
                        target
                    )
                    val result = la.b_2.a(target)
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                // This call runs only after the transaction has ended, and only when the result
                // was true.
                if (markedForNewEnqueues) {
                    da.g_2.b(configuration, data.c, data.e)
                }
                Unit
            }
            19 -> {
                val target = target as e4.b_2
                val compositionContext = target.c
                val incomeState = target.q
                // 9205357640488583168L is the packed value of an unspecified size
                if ((incomeState.value as s2.e_2).a != 9205357640488583168L &&
                    !s2.e_2.c((incomeState.value as s2.e_2).a)
                ) {
                    compositionContext.y((incomeState.value as s2.e_2).a)
                } else {
                    null
                }
            }
            20 -> {
                // Returns target unchanged.
                val target = target
                target
            }
            21 -> {
                val target = target as j4_2
                target.e(":memory:")
            }
            22 -> {
                val target = target as r_2
                target.c.e(target.d)
            }
            25 -> {
                val target = target as j9.f_2
                target.lifecycle.a(j9.a_2(0, target))
                Unit
            }

            27 -> {
                val target = target as l2.b_2
                val saver = target.c
                // target.x must be set before this runs; a null value throws
                // IllegalArgumentException.
                val x = requireNotNull(target.x) { "Value should be initialized" }
                saver.l(target, x)
            }

            28 -> {
                val target = target as l2.i_2
                val bundle = q_2.k()
                target.d.c(bundle)
                // An empty bundle is returned as null.
                if (!bundle.isEmpty) bundle else null
            }
            else -> {
                val target = target as ChatBaseFragment
                target.hideLoading()
                target.showError(target.getString(R.string.error_compress_video))
                null
            }
        }
}
