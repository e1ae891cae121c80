package f7

/** Gives the current time in milliseconds. */
fun interface TimeSource {
    fun currentTimeMillis(): Long
}

/** A time source that always gives time. */
class FixedTimeSource(private val time: Long) : TimeSource {
    override fun currentTimeMillis(): Long = time
}

/** A request for the time of a source (its key). */
class TimeRequest(@JvmField val key: String?)
