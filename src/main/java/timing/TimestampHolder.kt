package timing

/** Holds a time in microseconds. */
class TimestampHolder(@JvmField var timeUs: Long)
