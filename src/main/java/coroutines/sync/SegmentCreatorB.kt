/*
 * A second factory that builds SemaphoreSegment(id, prev, 0) on each call.
 */
package coroutines.sync

import kotlinx.coroutines.sync.SemaphoreSegment

object SegmentCreatorB : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?
    ) = SemaphoreSegment(id, prev, 0)
}
