package diagnostics

import android.util.Log

/** Start-up diagnostics written to the Android log. */
object Logger2 {
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
