package app.time

import common.ComponentHolder

/** Times in log lines. */
object DateFormatting {

    /** An epoch-millisecond time as a readable date. */
    @JvmStatic
    fun formatMillis(millis: Long): String = ComponentHolder.formatForLogs(millis)
}
