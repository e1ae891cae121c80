/*
 * Runs one action on a stored target, chosen by an integer code: finishing an activity, closing a
 * camera, clearing a cache, running a use case, showing the keyboard, or saving a string queue to
 * preferences. run() casts the target to the type its code expects, so a mismatched pair throws
 * ClassCastException. Any unlisted code falls through to the preference write.
 */
package app.dispatch10

import android.app.Activity
import android.content.SharedPreferences
import android.hardware.camera2.CameraDevice
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dispatch.ExpiringCache
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity
import uk.co.lanridor.usecase.logout.DeleteAllGalleryImagesFromLocalCacheUseCase
import java.util.ArrayDeque

class DispatchRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> runChatTeamFinish(target as ChatTeamActivity.ChatTeamView)
            9 -> runCameraClose(target as CameraDevice)
            12 -> runCacheClear(target as ExpiringCache)
            25 -> runMediaCleanup(target as DeleteAllGalleryImagesFromLocalCacheUseCase)
            27 -> runSoftInput(target as View)
            else -> runQueuePersist(target as androidx.camera.core.impl.m_2)
        }
    }

    private fun runQueuePersist(handler: androidx.camera.core.impl.m_2) {
        // Holding the deque's monitor blocks other code synchronized on it while iterating. Each
        // item is followed by the separator, so ["a","b"] with "," becomes "a,b,".
        synchronized(handler.y as ArrayDeque<*>) {
            val editor = (handler.q as SharedPreferences).edit()
            val key = handler.d as String
            val buffer = StringBuilder()
            for (item in handler.y as ArrayDeque<String>) {
                buffer.append(item)
                buffer.append(handler.x as String)
            }
            // commit() writes synchronously on the calling thread.
            editor.putString(key, buffer.toString()).commit()
        }
    }

    private fun runSoftInput(view: View) {
        val imm = view.context.getSystemService(InputMethodManager::class.java)
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun runMediaCleanup(useCase: DeleteAllGalleryImagesFromLocalCacheUseCase) {
        with(useCase) {
            run()
        }
    }

    private fun runCacheClear(cache: ExpiringCache) {
        cache.clear()
    }

    private fun runCameraClose(device: CameraDevice) {
        device.close()
    }

    private fun runChatTeamFinish(view: ChatTeamActivity.ChatTeamView) {
        // Finishing the view's activity closes that screen.
        val activity = view.activity as Activity
        activity.finish()
    }

}
