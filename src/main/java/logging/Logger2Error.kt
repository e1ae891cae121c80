package logging

import android.util.Log

/** Writes an error message under its tag. */
object Logger2Error {
    @JvmStatic
    fun logError(tag: String, message: String?) = Logger.write(Log.ERROR, tag, null, message)
}
