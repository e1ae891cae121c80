/*
 * Runs one send of a new message. It resolves the current identity and addresses a stanza from the
 * conversation id. It then creates the local outgoing record and publishes its changes before the
 * stanza is filled. The returned id is the stanza id, the same key used for the local record and
 * for the acknowledgement listener.
 */
package app.chat.marker

import app.log.Logger2
import app.mapper.ContentType
import app.mapper.ConversationSummary
import org.jivesoftware.smack.packet.Message
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.model.MimMessageId
import java.util.concurrent.Callable

private const val LOG_TAG = "SendNewMessageUseCase"

class SendNewMessageTask (
    private val useCase: MessageSendUseCase,
    private val m: ConversationSummary,
    private val skipDbUpdate: Boolean,
    private val delay: Long?,

) : Callable<MimMessageId> {

    override fun call(): MimMessageId {
        val currentUser = useCase.userProvider.requireIdentity()
        val messageProcessor = useCase.messageChangePublisher
        Logger2.v(LOG_TAG, "MimUseCase sendNewMessage started ${Thread.currentThread()}")
        val m2 = Message(useCase.chatRepository.buildJidString(m.conversationId, m.unread), null)
        val timestamp = useCase.dateProvider.now()

        // Image messages are recognised by a subject equal to the JPEG content type text and get a
        // placeholder URL in place of the body.
        if (m.subject == ContentType.IMAGE_JPEG.text) {
            val modifiedMessages = arrayListOf<MimChange>()
            useCase.messagesProcessor.createOutgoingMessage(m2, m2.stanzaId, m, timestamp, currentUser, "DOWNLOAD_URL_PLACEHOLDER", modifiedMessages)
            messageProcessor.onNext(MimChangeEvent(modifiedMessages, null))

            // A populateMessage failure here is caught and turns the already published record into
            // a failed status instead of failing the Single.
            try {
                MessageSendUseCase.populateMessage(m2, m, timestamp, currentUser, "DOWNLOAD_URL_PLACEHOLDER")
            } catch (e: Exception) {
                Logger2.e(LOG_TAG, e, "sendMessageWithImage: failed")
                val modifiedMessages = arrayListOf<MimChange>()

                useCase.messagesProcessor.markStatusFailed(modifiedMessages, m2.stanzaId)
                messageProcessor.onNext(MimChangeEvent(modifiedMessages, null))
            }
            Logger2.v(LOG_TAG, "SendNewMessageUseCase - sendImageMessage")
        } else {
            val modifiedMessages = arrayListOf<MimChange>()
            useCase.messagesProcessor.createOutgoingMessage(m2, m2.stanzaId, m, timestamp, currentUser, null, modifiedMessages)
            messageProcessor.onNext(MimChangeEvent(modifiedMessages, null))
            // Here a populateMessage exception is not caught and propagates out of call, after the
            // record has already been created and published.
            MessageSendUseCase.populateMessage(m2, m, timestamp, currentUser, null)
            useCase.xmppSender.sendXmppMessage(m2, skipDbUpdate, delay)
        }

        val mimMessageId = MimMessageId(m2.stanzaId)
        return mimMessageId
    }

}
