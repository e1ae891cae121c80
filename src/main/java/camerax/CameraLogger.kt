/*
 * Writes a fixed image-acquisition error under a tag and checks tag log levels through Log.
 */
package camerax

import android.util.Log

object CameraLogger {
    @JvmStatic
    fun error(tag: String) {
        Log.e(tag, "Failed to acquire latest image")
    }

    @JvmStatic
    fun isLevelEnabled(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}
