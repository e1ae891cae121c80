/*
 * Factory that builds a SemaphoreSegment from an id and previous segment, passing 0 as the third
 * argument.
 */
package coroutines.sync

import kotlinx.coroutines.sync.SemaphoreSegment

object SegmentCreatorA : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?
    ) = SemaphoreSegment(id, prev, 0)
}
