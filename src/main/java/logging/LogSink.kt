package logging

/** The clock log lines are stamped with. */
interface LogSink {
    fun elapsedRealtime(): Long
}
