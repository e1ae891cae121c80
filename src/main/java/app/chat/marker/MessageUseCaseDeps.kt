/*
 * Holds the collaborators a message use case needs (outgoing processor, identity, JID resolver,
 * change publisher, clock and scheduler) together in one immutable value.
 */
package app.chat.marker

import app.messages.processor.OutgoingMessageProcessor
import app.connection2.DateProvider
import app.connection2.IdentityManager
import app.changeaware.JidResolver
import app.scheduler.Scheduler
import app.messages.publish.MessageChangePublisher

class MessageUseCaseDeps(
    val messagesProcessor: OutgoingMessageProcessor,
    val userProvider: IdentityManager,
    val chatRepository: JidResolver,
    val messageChangePublisher: MessageChangePublisher,
    val dateProvider: DateProvider,
    val commonScheduler: Scheduler
)
