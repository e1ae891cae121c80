/*
 * Maps plain tag-and-message calls onto Logger.write with an Android log priority. Each method
 * only picks the level, then passes the tag, optional throwable and message through unchanged.
 */
package app.logging

import android.util.Log
import logging.Logger

/** The app's plain tag-and-message calls; each writes through the app's logger. */
object Logger2 {

    /**
     * JvmOverloads also gives Java callers a two-argument form, where the throwable is null.
     */
    @JvmStatic
    @JvmOverloads
    fun verbose(tag: String, message: String?, t: Throwable? = null) = Logger.write(Log.VERBOSE, tag, t, message)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, message: String?, t: Throwable? = null) = Logger.write(Log.DEBUG, tag, t, message)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, message: String?, t: Throwable? = null) = Logger.write(Log.INFO, tag, t, message)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String?, t: Throwable? = null) = Logger.write(Log.WARN, tag, t, message)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String?, t: Throwable? = null) = Logger.write(Log.ERROR, tag, t, message)

    /**
     * Same as debug with no throwable; it writes at Log.DEBUG.
     */
    @JvmStatic
    fun log(tag: String, message: String?) = Logger.write(Log.DEBUG, tag, null, message)

    /**
     * Same as error with no throwable; it writes at Log.ERROR.
     */
    @JvmStatic
    fun logError(tag: String, message: String?) = Logger.write(Log.ERROR, tag, null, message)

    /** Timings are written at debug level. */
    @JvmStatic
    fun timing(tag: String, message: String?) = Logger.write(Log.DEBUG, tag, null, message)
}
