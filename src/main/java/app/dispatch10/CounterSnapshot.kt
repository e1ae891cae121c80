package app.dispatch10

/** The frame counts of one renderer at one moment. */
class CounterSnapshot(@JvmField val skipped: Int, @JvmField val dropped: Int)
