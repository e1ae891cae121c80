/*
 * Holds, in a companion object, a log tag built by Logger.tagWithPrefix and a zero log level.
 */
package app.constraints2

import app.logging.Logger

abstract class BatteryNotLowTracker {
    companion object {
        val tag: String = Logger.tagWithPrefix("BatteryNotLowTracker")

        const val logLevel: Int = 0
    }
}
