/*
 * Logs an error message and an optional throwable to Android's log under the tag "MediaLog".
 */
package mediautil

import android.util.Log

object MediaLog {
    @JvmStatic
    fun error(message: String, error: Throwable?) {
        Log.e("MediaLog", message, error)
    }
}
