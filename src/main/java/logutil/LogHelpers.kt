package logutil

import android.util.Log
import logging.Logger

/** The app's plain tag-and-message calls; each writes through the app's logger. */
object LogHelpers {
    @JvmStatic
    fun verbose(tag: String, message: String?) = Logger.write(Log.VERBOSE, tag, null, message)

    @JvmStatic
    fun debug(tag: String, message: String?) = Logger.write(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun warn(tag: String, message: String?) = Logger.write(Log.WARN, tag, null, message)
}
