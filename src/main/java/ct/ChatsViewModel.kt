package ct

import f7.TimeRequest
import f7.TimeSource

/** Gives the clock time is read from. */
interface ChatsViewModel {
    fun createTimeSource(): TimeSource
    fun readTime(q: TimeRequest): Long
}
