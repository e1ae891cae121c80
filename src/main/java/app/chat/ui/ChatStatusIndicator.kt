package app.chat.ui

import app.changeaware.MessagesDispatcher
import app.connection2.ConnectionProvider
import app.log.Logger2
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * The conversation sync use case: syncConversations() asks the server's inbox for every
 * conversation and hands the messages to the dispatcher. The inbox query itself is
 * DispatchRunnable's kind 26, which is not in the build: until it is, the sync only checks the
 * connection.
 */
class ChatStatusIndicator(
    val messagesDispatcher: MessagesDispatcher,
    val connectionProvider: ConnectionProvider,
    val scheduler: Scheduler,
) {
    fun syncConversations(): Completable = Completable.fromAction {
        if (connectionProvider.connection == null) {
            Logger2.warn("SyncConversationsUseCase", "MimUseCase syncConversations started, connection not initialized - ignoring call")
        }
    }.subscribeOn(scheduler)
}
