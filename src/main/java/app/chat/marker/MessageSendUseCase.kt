/*
 * Starts sending a new outgoing chat message as a background task and provides the shared routine
 * that fills a Smack Message from a ConversationSummary. sendNewMessage wraps a
 * SendNewMessageTask, which reads the collaborators stored here, in a Single subscribed on the
 * common scheduler.
 */
package app.chat.marker

import app.mapper.ConversationSummary
import app.messages.processor.OutgoingMessageProcessor
import app.connection2.DateProvider
import app.connection2.IdentityManager
import app.changeaware.JidResolver
import app.log.Logger2
import app.messages.publish.MessageChangePublisher
import app.reactive.SendResultSingle
import app.scheduler.Scheduler
import app.xmpp.extensions.DisplayNamesExtension
import app.xmpp.extensions.TimestampExtension
import app.rx.CallableSingle
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import uk.co.lanridor.zaldemex.model.MimIdentity
import java.util.Date

private const val LOG_TAG = "SendNewMessageUseCase"

class MessageSendUseCase(
    val xmppSender: XmppMessageSender,
    val messagesProcessor: OutgoingMessageProcessor,
    val userProvider: IdentityManager,
    val chatRepository: JidResolver,
    val messageChangePublisher: MessageChangePublisher,
    val dateProvider: DateProvider,
    val commonScheduler: Scheduler
) {

    fun sendNewMessage (
        m: ConversationSummary,
        skipDbUpdate: Boolean,
        delay: Long?,
    ): SendResultSingle {
        Logger2.v(LOG_TAG, "MimUseCase sendNewMessage ${Thread.currentThread()}")
        // The task gets this use case itself and reads identity, resolver, processor, publisher,
        // clock and sender from it when it runs.
        val sendNewMessageCallable = SendNewMessageTask(this, m, skipDbUpdate, delay)
        return CallableSingle(4, sendNewMessageCallable).subscribeOn(commonScheduler)
    }

    companion object {

        /**
         * Fills body, type, subject and extensions of m2 in place; SendNewMessageTask calls it for
         * both image and text messages.
         */
        @JvmStatic
        fun populateMessage(m2: Message, summary: ConversationSummary, timestamp: Date, identity: MimIdentity, imageUrl: String?) {
            val bodyOrImageUrl = summary.preview ?: imageUrl
            // Exactly one of preview and imageUrl must be set: preview "hi" with a null imageUrl
            // gives body "hi"; both null or both set throws.
            if (summary.preview == null && imageUrl == null || summary.preview != null && imageUrl != null) {
                throw IllegalArgumentException("either body or imageId must be provided")
            }
            m2.body = bodyOrImageUrl
            // The unread flag picks the stanza type, true giving groupchat and false giving chat,
            // the same flag SendNewMessageTask passes when building the recipient JID.
            m2.type = if (summary.unread) Message.Type.groupchat else Message.Type.chat
            m2.subject = summary.subject

            val displayNames = DisplayNamesExtension(identity.displayName, summary.recipientName)
            // Time in milliseconds since the epoch, with 0 as the second argument.
            val timestamps = TimestampExtension(timestamp.getTime(), 0)
            // The markable element lets the recipient send chat markers back for this message.
            m2.addExtensions(listOf<ExtensionElement>(displayNames, ChatMarkersElements.MarkableExtension.INSTANCE, timestamps))
        }
    }

}
