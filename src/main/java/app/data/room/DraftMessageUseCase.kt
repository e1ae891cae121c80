package app.data.room

import app.tasks2.DatabaseHelper
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import zp.t_2

/**
 * The client's draft use case: reads and stores the unsent text of a conversation (the
 * conversations table's draftMessage column). A conversation with no draft reads as "".
 */
class DraftMessageUseCase(
    private val conversationDao: ConversationDao,
    private val scheduler: Scheduler
) {
    fun getDraftMessage(conversationId: String): t_2<String> = t_2.from(Single.fromCallable {
        DatabaseHelper.performBlocking(conversationDao.__db, true, false) { connection ->
            val statement = connection.prepare("SELECT draftMessage FROM conversations WHERE id = ?")
            try {
                statement.bindText(1, conversationId)
                if (statement.step() && !statement.isNull(0)) statement.getText(0) else ""
            } finally {
                statement.close()
            }
        }
    }.subscribeOn(scheduler))

    fun updateDraftMessage(conversationId: String, draftMessage: String) {
        Completable.fromAction {
            DatabaseHelper.performBlocking(conversationDao.__db, false, true, DraftUpdateAction(draftMessage, conversationId, 0))
        }.subscribeOn(scheduler).onErrorComplete().subscribe()
    }
}
