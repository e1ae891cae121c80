/*
 * Runnable that removes the payload key from both the active-key set and the key map of the
 * target's use cases.
 */
package app.dispatch5

import android.content.Context
import android.util.ArrayMap

import androidx.camera.core.impl.r_2

import camerasession.CameraSession

class DispatchTask(val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        // Every kind value takes this branch.
        when (kind) {
            else -> {
                val voipGroupCallService = target as CameraSession
                val pipInfo = payload as r_2
                val useCases = voipGroupCallService.useCases
                (useCases.activeKeys as HashSet<r_2>).remove(pipInfo)
                (useCases.keyMap as ArrayMap<r_2, *>).remove(pipInfo)
            }
        }
    }

    /**
     * Reorders arguments so the context becomes the target.
     */
    constructor(payload: Any, context: Context, kind: Int) : this(kind, context, payload)
}
