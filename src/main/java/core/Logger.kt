package core

import android.util.Log

/** CameraX-style logging check: whether tag logs at level. */
object Logger {
    @JvmStatic
    fun log(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}
