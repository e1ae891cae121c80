package cameralog

import android.util.Log

object CameraLogger {
    /** Whether tag logs at level. */
    @JvmStatic
    fun isLevelEnabled(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}
