/*
 * Implements MimDataSource by handing most calls to a MimClient that MimManager.INSTANCE supplies
 * at call time, usually to one of that client's use cases or providers, and returns their Rx or
 * Flow results unchanged. Background work, such as the first-page message sync, the historic sync
 * and mark-as-read, is subscribed here instead of being returned. That work is retried through
 * client.retryOnReconnect, logged on error and then dropped. connect alone goes through
 * ConnectAction and performSafeCompletable, which checks getClientUnsafe for null first. The class
 * keeps no state beyond its TAG constant.
 */
package uk.co.lanridor.data.source.mim

import android.annotation.SuppressLint
import app.chat.gson.MimClientUnavailableException
import app.chat.gson.MimManager
import org.jxmpp.jid.impl.JidCreate
import app.conversation.MimClient
import app.conversation.getLastActivityUseCase
import app.conversation.getDraftMessageUseCase
import app.conversation.updateDraftMessageUseCase
import app.conversation.getMessagesUseCase
import app.conversation.getConversationsUseCase
import app.conversation.markAsReadUseCase
import app.conversation.uploadFailedMessageUseCase
import app.conversation.updateNewMessageUseCase
import app.conversation.authenticateUseCase
import app.conversation.saveUploadFileUseCase
import app.conversation.savePendingAskAdviceCreationUseCase
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import pu.Flow
import app.cache.Logger
import app.mapper.MimConnectionStatus
import conversation.ConversationInfo
import app.mapper.ImageMessageInfo
import app.mapper.ConversationSummary
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.model.MimConversation
import uk.co.lanridor.zaldemex.model.MimIdentity
import uk.co.lanridor.zaldemex.model.MimMessage
import uk.co.lanridor.zaldemex.model.MimMessageId
import zp.Completable
import zp.Observable
import zp.Single

open class MimRepository : MimDataSource {

    
    override fun observeMimConnectionStatus(): Observable<MimConnectionStatus> {
        return getClient().connectionProvider.observeConnectionStatus()
    }

    
    override fun getAuthenticatedUser(): MimIdentity? {
        return getClient().userProvider.getAuthenticatedUser()
    }

    
    override fun getExistingConversation(conversationMembers: List<Long>): MimConversation? {
        Logger.w(TAG, "getExistingConversation: ")
        return null
    }

    
    override fun getEventPublisher(): Observable<MimChangeEvent> {
        return getClient().getEventPublisher()
    }

    
    /**
     * Unlike the other methods, connect looks the client up through getClientUnsafe via
     * performSafeCompletable, so a missing client comes back as an error Completable.
     */
    override fun connect(): Completable {
        return performSafeCompletable(ConnectAction())
    }

    
    override fun disconnect(): Completable {
        return getClient().disconnectUseCase.disconnect()
    }

    
    override fun getMessages(
        conversationId: String,
        teamConversation: Boolean,
        offset: Int,
        limit: Int
    ): Single<List<MimMessage>> {
        Logger.i(TAG, "getMessages: offset: $offset, limit: $limit")

        // The client is fetched once so that the sync and the page query below use the same
        // instance.
        val client = getClient()

        // The first page also triggers a background sync of newer messages
        if (offset == 0) {
            val conversationIdentifier =
                ConversationId(conversationId, teamConversation)
            // The sync is added to client.disposables and not returned, so the caller's Single
            // covers only the page query. Its errors are retried, logged and then absorbed by the
            // empty error consumer, so they never reach RxJava's global error handler.
            client.disposables.add(
                client.syncNewMessagesUseCase.syncNewMessages(conversationIdentifier)
                    .retryWhen { errors -> client.retryOnReconnect(errors) }
                    .doOnError { error ->
                        Logger.w(TAG, "syncNewMessages failed for $conversationIdentifier: ${error.message}")
                    }
                    .subscribe({ }, { })
            )
        }

        // The page query runs whether or not the sync started, and offset and limit are passed
        // through unchanged.
        return client.getMessagesUseCase.getMessages(
            ConversationId(conversationId, teamConversation),
            offset,
            limit
        )
    }

    
    override fun getConversations(): Single<List<MimConversation>> {
        return getClient().getConversationsUseCase.getConversations()
    }

    
    /**
     * CheckResult is suppressed because the Disposable from subscribe is dropped, unlike the syncs
     * kept in client.disposables, and the method returns before marking finishes.
     */
    @SuppressLint("CheckResult")
    override fun markAsRead(message: MimMessage) {
        Logger.d(TAG, "markAsRead")
        val client = getClient()
        client.markAsReadUseCase.markAsRead(message)
            .retryWhen { errors -> client.retryOnReconnect(errors) }
            .doOnError { error ->
                Logger.w(TAG, "markAsRead failed for $message: ${error.message}")
            }
            .subscribe({ }, { })
    }

    
    override fun observeConversations(): Flow<List<MimConversation>> {
        return getClient().getConversationsUseCase.observeConversations()
    }

    
    override fun getMimConversationWithJid(entityName: String): ConversationInfo? {
        val client = getClient()

        // JidCreate.from parses the whole string and throws on a malformed entityName, which
        // propagates to the caller.
        val jid = JidCreate.from(entityName)
        val localpart = jid.localpartOrNull
        val jidResolver = client.jidResolver
        val domain = jid.domain
        val serverConfig = jidResolver.serverConfig
        // Team conversations live on the conference subdomain of the server
        val teamChat = domain.toString() == serverConfig.conferenceSubdomain + "." + serverConfig.domain
        // With conferenceSubdomain S and domain D, a JID whose domain is exactly "S.D" yields
        // teamChat true and any other domain yields false. A JID without a localpart produces the
        // string "null".
        return ConversationInfo(
            localpart.toString(), teamChat
        )
    }

    
    override fun syncMoreHistoricMessages(
        conversationId: String,
        teamConversation: Boolean,
        numberOfMessages: Int
    ) {
        Logger.d(
            TAG,
            "syncMoreHistoricMessages: conversationId = [$conversationId], teamConversation = [$teamConversation], batch = [$numberOfMessages]"
        )

        val client = getClient()

        // This is fire-and-forget, like the first-page sync in getMessages, so callers get no
        // completion or error signal.
        client.disposables.add(
            client.syncHistoricMessagesUseCase.syncHistoricMessages(
                ConversationId(conversationId, teamConversation),
                numberOfMessages
            )
                .retryWhen { errors -> client.retryOnReconnect(errors) }
                .doOnError { error ->
                    Logger.w(TAG, "syncHistoricMessages failed for $conversationId: ${error.message}")
                }
                .subscribe({ }, { })
        )
    }

    
    override fun sendMessage(mimSendMessageRequestData: ConversationSummary): Single<MimMessageId> {
        Logger.d(TAG, "sendMessage")
        // Every send from here passes false and null as the two extra arguments.
        return zp.t_2.from(getClient().sendNewMessageUseCase.sendNewMessage(
            mimSendMessageRequestData, false, null
        ))
    }

    
    override fun getLastActivity(conversationId: String, teamChat: Boolean?): Single<Long> {
        val client = getClient()
        // teamChat must not be null, because the !! throws a NullPointerException before any
        // client work starts.
        val teamConversation = teamChat!!
        // The client's jidResolver builds the full JID from the conversation id and the team flag.
        val jid = JidCreate.from(client.jidResolver.resolveJid(conversationId, teamConversation))
        // Errors are retried through client.retryOnReconnect and logged, but unlike the syncs they
        // still reach the returned stream.
        return zp.t_2.from(client.getLastActivityUseCase.getLastActivity(jid)
            .retryWhen { errors -> client.retryOnReconnect(errors) }
            .doOnError { error ->
                Logger.w(TAG, "getLastActivity failed for $conversationId, team = $teamConversation: ${error.message}")
            })
    }

    
    override fun updateDisplayName(displayName: String) {
        val client = getClient()
        // If no user is authenticated, the safe call skips copy and setAuthenticatedUser receives
        // null.
        client.userProvider.setAuthenticatedUser(
            client.userProvider.getAuthenticatedUser()?.copy(displayName = displayName)
        )
    }

    
    override fun sendUploadFailedMessage(mimSendMessageRequestData: ConversationSummary): Single<MimMessageId> {
        return getClient().uploadFailedMessageUseCase.sendUploadFailedMessage(
            mimSendMessageRequestData
        )
    }

    
    override fun updateMessage(mimUpdateMessageRequestData: ImageMessageInfo): Single<MimMessageId> {
        Logger.d(TAG, "updateMessage")
        return getClient().updateNewMessageUseCase.updateNewMessage(
            mimUpdateMessageRequestData
        )
    }

    
    override fun resendPendingChatMessages(conversationId: String): Completable {
        return getClient().resendPendingMessagesUseCase.resendPendingChatMessages(
            conversationId
        )
    }

    
    override fun getDraftMessage(conversationId: String): Single<String> {
        return getClient().getDraftMessageUseCase.getDraftMessage(conversationId)
    }

    
    override fun updateDraftMessage(conversationId: String, draftMessage: String) {
        getClient().updateDraftMessageUseCase.updateDraftMessage(conversationId, draftMessage)
    }

    override fun authenticate(identity: MimIdentity, password: String): Single<Boolean> {
        return getClient().authenticateUseCase.authenticateUser(identity, password)
    }

    override fun logout(): Completable {
        return zp.b_2.from(getClient().logout())
    }

    override fun saveUploadFileMessage(request: UploadFileUseCase.Request) {
        getClient().saveUploadFileUseCase.savePendingMessage(request)
    }

    override fun savePendingAskAdvice(pendingMessageId: Long, body: String, teamName: String) {
        getClient().savePendingAskAdviceCreationUseCase.savePendingAskAdvice(pendingMessageId, body, teamName)
    }

    /**
     * The client is looked up again on every call, so nothing in this class holds a MimClient
     * between calls.
     */
    private fun getClient(): MimClient = MimManager.INSTANCE.getClient()

    private fun getClientUnsafe(): MimClient? = MimManager.INSTANCE.getClientUnsafe()

    /**
     * Runs the action only when getClientUnsafe returns a client. Otherwise
     * MimClientUnavailableException is delivered through the Completable's error path instead of
     * being thrown.
     */
    private fun performSafeCompletable(action: ActionWithResult<Completable>): Completable {
        val client = getClientUnsafe()
        return if (client != null) {
            action.perform(client)
        } else {
            Completable.error(MimClientUnavailableException())
        }
    }

    /**
     * Applies the same null check as performSafeCompletable to actions that produce a Single.
     */
    private fun <T> performSafeSingle(action: ActionWithResult<Single<T>>): Single<T> {
        val client = getClientUnsafe()
        return if (client != null) {
            action.perform(client)
        } else {
            Single.error(MimClientUnavailableException())
        }
    }

    /**
     * Wraps a client-dependent operation so that the helpers above can check for a client before
     * any client method is touched.
     */
    interface ActionWithResult<T> {
        fun perform(client: MimClient): T
    }

    companion object {
        /**
         * Passed to every Logger call in this class.
         */
        private const val TAG = "MimRepository"
    }
}
