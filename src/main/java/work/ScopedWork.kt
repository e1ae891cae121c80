package work

import kotlinx.coroutines.CoroutineScope
import tasks.WorkItem

/** Thrown to end the work of owner quietly. */
class AbortException(@JvmField val owner: Any?) : java.util.concurrent.CancellationException("aborted")

/** Runs item in a coroutine scope for owner (kind 4). */
class ScopedWork(
    @JvmField val owner: Any?,
    @JvmField val item: WorkItem,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        item.run()
        return Unit
    }
}
