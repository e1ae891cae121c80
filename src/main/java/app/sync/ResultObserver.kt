/*
 * Reports one request's outcome to its LoadState. Both callbacks increment the shared
 * completedCount and pass the new count to onRequestFinished. onError sets failed first, so the
 * flag is already visible when the owner handles that count.
 */
package app.sync

import uk.co.lanridor.zaldemex.model.MimMessageId

class ResultObserver(
    val owner: LoadState,
    val requestId: Int,
    val forceRefresh: Boolean,
    val variant: Int
) : io.reactivex.observers.b_2<MimMessageId>() {

    override fun onError(e: Throwable) {
        owner.failed.set(true)
        val completed = owner.completedCount.incrementAndGet()
        owner.onRequestFinished(requestId, forceRefresh, completed)
    }

    override fun onSuccess(t: MimMessageId) {
        val completed = owner.completedCount.incrementAndGet()
        owner.onRequestFinished(requestId, forceRefresh, completed)
    }
}
