/*
 * Chat use cases built around a change-aware repository and the XMPP connection. Most wrap their
 * blocking work in Single.fromCallable, so nothing runs until subscription. They move that work to
 * a given scheduler with subscribeOn and hand it out through t_2.from. The two Save classes
 * instead call the repository at once on the caller's thread. Writers that change stored messages
 * publish each batch of MimChange entries as a MimChangeEvent, and observeConversations re-reads
 * the conversations on each such publication.
 */
package app.chat.marker

import app.changeaware.ChangeAwareRepository
import app.connection2.ConnectionProvider
import app.connection2.IdentityManager
import app.log.Logger2
import app.mapper.ConversationSummary
import app.mapper.ImageMessageInfo
import app.net.error.ConnectionNotInitializedException
import app.net.error.NetworkIoException
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.sasl.SASLError
import org.jivesoftware.smack.sasl.SASLErrorException
import org.jivesoftware.smackx.carbons.CarbonManager
import org.jxmpp.jid.parts.Resourcepart
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.model.MimConversation
import uk.co.lanridor.zaldemex.model.MimIdentity
import uk.co.lanridor.zaldemex.model.MimMessage
import uk.co.lanridor.zaldemex.model.MimMessageId
import zp.t_2

/** Reads a page of a conversation's stored messages. */
class GetMessagesUseCase(val repository: ChangeAwareRepository, val scheduler: Scheduler) {
    /**
     * offset and limit go to the repository unchanged, and the read repeats on each subscription.
     */
    fun getMessages(conversationId: ConversationId, offset: Int, limit: Int): t_2<List<MimMessage>> =
        t_2.from(Single.fromCallable { repository.getMessages(conversationId, offset, limit) }.subscribeOn(scheduler))
}

/** Reads the stored conversations, once or again after each published change. */
class GetConversationsUseCase(
    val repository: ChangeAwareRepository,
    val messageChangePublisher: app.events.MessageChangePublisher,
    val scheduler: Scheduler
) {
    fun getConversations(): t_2<List<MimConversation>> =
        t_2.from(Single.fromCallable { repository.getConversations() }.subscribeOn(scheduler))

    /**
     * The current list is read first through startWith. After that, each emission of the publisher
     * triggers a fresh full read, whatever the emitted value holds. An error closes the flow with
     * that error.
     */
    fun observeConversations(): Flow<List<MimConversation>> = callbackFlow {
        val subscription = messageChangePublisher
            .map { repository.getConversations() }
            .startWith(Single.fromCallable { repository.getConversations() }.toObservable())
            .subscribeOn(scheduler)
            .subscribe({ trySend(it) }, { close(it) })
        // Keeps the flow open until the collector cancels. It then disposes the Rx subscription,
        // so the publisher stops driving reads.
        awaitClose { subscription.dispose() }
    }
}

/** Stores a message whose attachment could not be uploaded, straight away as FAILED. */
class UploadFailedMessageUseCase(val sendUseCase: MessageSendUseCase) {
    fun sendUploadFailedMessage(request: ConversationSummary): t_2<MimMessageId> = t_2.from(Single.fromCallable {
        Logger2.v("SendUploadFailedMessageUseCase", "MimUseCase SendUploadFailedMessageUseCase started " + Thread.currentThread())
        val identity = sendUseCase.userProvider.requireIdentity()
        // A fresh stanza with a null body, addressed to the jid the repository builds from
        // request.conversationId and request.unread. Its stanzaId becomes the stored message's id.
        val stanza = Message(sendUseCase.chatRepository.buildJidString(request.conversationId, request.unread), null)
        val publisher = sendUseCase.messageChangePublisher
        // The message is inserted before it is marked failed, which finds it by the same id.
        val inserted = ArrayList<MimChange>()
        sendUseCase.messagesProcessor.createOutgoingMessage(stanza, stanza.stanzaId, request, sendUseCase.dateProvider.now(), identity, if (request.preview == null) "" else null, inserted)
        publisher.onNext(MimChangeEvent(inserted, null))
        // A separate list is used for each step, so the second event carries only the failure and
        // not the insert again.
        val failed = ArrayList<MimChange>()
        sendUseCase.messagesProcessor.markStatusFailed(failed, stanza.stanzaId)
        publisher.onNext(MimChangeEvent(failed, null))
        // The returned id is the same stanzaId used for the insert and the failure mark, so
        // callers can find the stored message by it.
        MimMessageId(stanza.stanzaId)
    }.subscribeOn(sendUseCase.commonScheduler))
}

/** Gives a stored image message its uploaded image and sends it. */
class UpdateNewMessageUseCase(val sendUseCase: MessageSendUseCase) {
    fun updateNewMessage(request: ImageMessageInfo): t_2<MimMessageId> = t_2.from(Single.fromCallable {
        Logger2.v("UpdateNewMessageUseCase", "MimUseCase updateNewMessage started " + Thread.currentThread())
        val identity = sendUseCase.userProvider.requireIdentity()
        val messageId = request.messageId.id
        val stanza = Message(sendUseCase.chatRepository.buildJidString(request.conversationId, request.unread), null)
        // A summary rebuilt from the request, with its last two fields null, for populateMessage
        // to fill the stanza from.
        val summary = ConversationSummary(request.conversationId, request.unread, request.recipientDisplayName, request.subject, null, null)
        MessageSendUseCase.populateMessage(stanza, summary, sendUseCase.dateProvider.now(), identity, request.imageId)
        // The stanza keeps the stored message's id, so the update and any failure apply to it.
        stanza.stanzaId = messageId
        val publisher = sendUseCase.messageChangePublisher
        val changes = ArrayList<MimChange>()
        try {
            // Pending is marked and published before sending, so observers see the pending state
            // while the send runs.
            sendUseCase.messagesProcessor.markStatusPending(messageId, request.imageId, changes)
            publisher.onNext(MimChangeEvent(changes, null))
            sendUseCase.xmppSender.sendXmppMessage(stanza, false, null)
        } catch (e: Exception) {
            // Any exception from marking, publishing or sending lands here. The message is then
            // marked failed instead of the error reaching the Single.
            Logger2.e("UpdateNewMessageUseCase", e, "updateNewMessage")
            val failed = ArrayList<MimChange>()
            sendUseCase.messagesProcessor.markStatusFailed(failed, messageId)
            publisher.onNext(MimChangeEvent(failed, null))
        }
        // The message's own id is returned even when sending failed.
        MimMessageId(messageId)
    }.subscribeOn(sendUseCase.commonScheduler))
}

/** Logs the user in over the current connection; true when the connection ends up authenticated. */
class AuthenticateUseCase(
    val connectionProvider: ConnectionProvider,
    val userProvider: IdentityManager,
    val scheduler: Scheduler
) {
    fun authenticateUser(identity: MimIdentity, password: String): t_2<Boolean> = t_2.from(Single.fromCallable {
        Logger2.debug("AuthenticateUseCase", "MimUseCase authenticate started " + Thread.currentThread())
        // A missing connection throws inside the callable, so the Single fails with
        // ConnectionNotInitializedException.
        val connection = connectionProvider.connection
            ?: throw ConnectionNotInitializedException("MimUseCase authenticate started, connection not initialized - ignoring call")
        try {
            Logger2.info("AuthenticateUseCase", "authenticate, username: " + identity.username)
            // The installation id names this device's resource.
            val resource = Resourcepart.from(userProvider.jidResolver.installationIdProvider.getInstallationId())
            // Exceptions other than the two caught below, whether thrown here or in the lines that
            // follow, make the Single fail.
            connection.login(identity.loginName, password, resource)
            val authenticated = connection.isAuthenticated
            Logger2.info("AuthenticateUseCase", "authenticate isAuthenticated: $authenticated")
            // A failed login stores null, so the previous user is not kept.
            userProvider.setIdentity(if (authenticated) identity else null)
            if (authenticated) {
                // Message carbons are turned on only after a successful login. This happens
                // asynchronously and with no callback for failures.
                CarbonManager.getInstanceFor(connection).enableCarbonsAsync(null)
            }
            authenticated
        } catch (e: SmackException.AlreadyLoggedInException) {
            // An existing login is reported through the connection's own state, and the stored
            // identity is left unchanged.
            connection.isAuthenticated
        } catch (e: SASLErrorException) {
            // Only not_authorized becomes an error. Any other SASL failure returns the
            // connection's state, again without touching the stored identity.
            if (e.saslFailure.saslError == SASLError.not_authorized) {
                throw NetworkIoException("Not authorized")
            }
            connection.isAuthenticated
        }
    }.subscribeOn(scheduler))
}

/** Keeps a file message to upload and send later. */
class SaveUploadFileMessageUseCase(val repository: ChangeAwareRepository) {
    fun savePendingMessage(request: UploadFileUseCase.Request) {
        // Runs at once on the caller's thread and is stamped with the current time. A null
        // chatType is stored as null.
        repository.savePendingFile(
            System.currentTimeMillis(), request.fileData.path, request.userIds, request.teamIds,
            request.adviceIds, request.photoQuality, request.conversationId, request.chatType?.name
        )
    }
}

/** Keeps an ask-advice message for a team to send once its chat exists. */
class SavePendingAskAdviceUseCase(val repository: ChangeAwareRepository) {
    fun savePendingAskAdvice(teamId: Long, message: String, teamName: String) {
        // Passes the three values on unchanged, synchronously.
        repository.savePendingAskAdvice(teamId, message, teamName)
    }
}
