package app.chat.ui

import app.changeaware.MessagesDispatcher
import app.connection2.ConnectionProvider
import app.dispatch6.DispatchRunnable
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * The conversation sync use case: syncConversations() asks the server's inbox for every
 * conversation and hands the messages to the dispatcher (DispatchRunnable kind 26 does the work).
 */
class ChatStatusIndicator(
    val messagesDispatcher: MessagesDispatcher,
    val connectionProvider: ConnectionProvider,
    val scheduler: Scheduler,
) {
    fun syncConversations(): Completable = Completable.fromRunnable(DispatchRunnable(26, this)).subscribeOn(scheduler)
}
