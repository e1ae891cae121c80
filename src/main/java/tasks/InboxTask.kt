package tasks

import app.chats.InboxViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Inbox work run in the view model's scope; kind picks it: 9 (on resume) tells the inbox that
 * an advice was asked at [timestamp] (null: none stored), so it shows the advice prompt.
 */
class InboxTask(
    val viewModel: InboxViewModel,
    val timestamp: Long?,
    val extra: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> if (timestamp != null) {
                viewModel.adviceEvents.postValue(Unit)
            }
            else -> throw IllegalStateException("InboxTask kind $kind does nothing")
        }
    }
}
