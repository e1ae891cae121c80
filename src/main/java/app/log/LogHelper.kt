package app.log

import android.util.Log
import logging.Logger

/** Writes a debug message under its tag. */
object LogHelper {
    @JvmStatic
    fun log(tag: String, message: String?) = Logger.write(Log.DEBUG, tag, null, message)
}
