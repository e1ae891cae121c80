package logger

import android.util.Log

/** The app's plain tag-and-message calls; each writes through the app's logger (logging.Logger). */
object Logger {
    @JvmStatic
    fun debug(tag: String, message: String?) = logging.Logger.write(Log.DEBUG, tag, null, message)
}
