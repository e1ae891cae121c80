/*
 * Logging facade gated on enabled, which starts false. Only while enabled, each level method hands
 * its own LogLevel to printLog, which reads it alongside the configured level (DEBUG by default).
 */
package app.util5

import java.io.PrintWriter
import java.io.StringWriter

object Logger2 {

    var enabled = false
    var level: LogLevel = LogLevel.DEBUG

    fun verbose(message: String) {
        if (enabled) {
            printLog(LogLevel.VERBOSE)
        }
    }

    fun debug() {
        if (enabled) {
            printLog(LogLevel.DEBUG)
        }
    }

    fun warn(message: String) {
        if (enabled) {
            printLog(LogLevel.WARN)
        }
    }

    // Reads both levels but prints nothing.
    fun printLog(type: LogLevel) {
        type.level
        level.level
    }

    fun error(message: String) {
        if (enabled) {
            printLog(LogLevel.ERROR)
        }
    }

    /**
     * Captures the text printStackTrace would write, causes included, in an in-memory buffer and
     * returns it.
     */
    fun stackTraceToString(e: Exception): String {
        val sw = StringWriter()
        e.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }
}
