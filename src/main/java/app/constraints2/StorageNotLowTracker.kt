/*
 * Holds, in a companion object, a private log tag built by Logger.tagWithPrefix and a zero log
 * level.
 */
package app.constraints2

import app.logging.Logger

abstract class StorageNotLowTracker {
    companion object {
        private val tag = Logger.tagWithPrefix("StorageNotLowTracker")

        const val logLevel = 0
    }
}
