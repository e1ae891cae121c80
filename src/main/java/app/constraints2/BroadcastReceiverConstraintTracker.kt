/*
 * Holds, in a companion object, a log tag built by Logger.tagWithPrefix and a zero log level.
 */
package app.constraints2

import app.logging.Logger

abstract class BroadcastReceiverConstraintTracker {
    companion object {

        val tag = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")

        const val logLevel: Int = 0
    }
}
