/*
 * A plain holder with no logic that bundles the context, outgoing processor, identity manager,
 * resolver, change publisher, date provider and commonScheduler into one argument. eventDispatcher
 * is typed as JidResolver.
 */
package app.chat.marker

import android.content.Context
import app.changeaware.JidResolver
import app.connection2.DateProvider
import app.connection2.IdentityManager
import app.events.MessageChangePublisher
import app.messages.processor.OutgoingMessageProcessor
import zp.s_2

class MessagingDependencies(
    val context: Context,
    val messagesProcessor: OutgoingMessageProcessor,
    val userProvider: IdentityManager,
    val eventDispatcher: JidResolver,
    val messageChangePublisher: MessageChangePublisher,
    val dateProvider: DateProvider,
    val commonScheduler: s_2

)
