/*
 * Syncs the local conversations with the server's inbox when the returned Completable runs on the
 * given scheduler. syncConversations sends one inbox query over the current XMPP connection. It
 * waits for the count reply while the result messages are collected, then checks that the count
 * matches the number of results. Only on a match are the inbox messages fed to the dispatcher with
 * their unread counts, stored conversations missing from the inbox deleted, and all gathered
 * changes published in one SYNC_INBOX batch. A null connection makes the run a logged no-op that
 * still completes.
 */
package app.chat.ui

import app.changeaware.MessageUpdateSource
import app.changeaware.MessagesDispatcher
import app.connection2.ConnectionProvider
import app.net.error.NetworkException
import app.persistence.queries.RoomQueryFunction
import app.tasks2.DatabaseHelper
import app.xmpp.inbox.InboxCountQuery
import app.xmpp.inbox.InboxManager
import app.xmpp.inbox.InboxQuery
import app.xmpp.inbox.InboxResult
import app.xmpp.inbox.InboxResultFilter
import applog.AppLog
import io.reactivex.Completable
import io.reactivex.Scheduler
import java.util.UUID
import logs.Logger2
import org.jivesoftware.smack.StanzaCollector
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.IQReplyFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.forward.packet.Forwarded
import uk.co.lanridor.zaldemex.MimChange
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId

/**
 * The conversation sync use case: syncConversations() asks the server's inbox for every
 * conversation and hands the messages to the dispatcher.
 */
class ChatStatusIndicator(
    val messagesDispatcher: MessagesDispatcher,
    val connectionProvider: ConnectionProvider,
    val scheduler: Scheduler,
) {
    /**
     * Runs lazily: nothing is queried until the Completable is subscribed, and each subscription
     * runs a full sync. Any exception thrown inside ends the Completable with that error.
     */
    fun syncConversations(): Completable = Completable.fromAction {
        val syncConversationsUseCase = this
        Logger2.debug(
            "SyncConversationsUseCase",
            "MimUseCase syncConversations started (syncInboxMessages) " + Thread.currentThread()
        )
        Logger2.info("SyncConversationsUseCase", "syncInboxMessages")

        val connection: XMPPTCPConnection? = syncConversationsUseCase.connectionProvider.connection

        // With no connection there is nothing to sync, so the Completable completes normally
        // instead of erroring.
        if (connection == null) {
            Logger2.warn(
                "SyncConversationsUseCase",
                "MimUseCase syncConversations started, connection not initialized - ignoring call"
            )
        } else {
            val manager = InboxManager.getInstanceFor(connection)
            val inboxMessageList = ArrayList<Pair<Message, Int>>()
            val w = System.currentTimeMillis()
            // A fresh random id per call ties the reply and result filters to this query only, so
            // overlapping syncs do not collect each other's stanzas.
            val queryId = UUID.randomUUID().toString()
            val inboxQuery = InboxQuery(queryId)
            inboxQuery.setType(IQ.Type.get)
            Logger2.info("InboxManager", "queryInbox")
            val authenticatedConnection: XMPPConnection = manager.authenticatedConnectionOrThrow()
            // Both collectors are created before the query is sent, so a reply or result that
            // arrives quickly is not missed.
            val countCollector = authenticatedConnection.createStanzaCollector(
                IQReplyFilter(inboxQuery, authenticatedConnection)
            )
            // Each collected result resets the count collector's wait, so a long stream of results
            // keeps the count wait from timing out.
            val resultCollector = authenticatedConnection.createStanzaCollector(
                StanzaCollector.newConfiguration()
                    .setStanzaFilter(InboxResultFilter(inboxQuery))
                    .setCollectorToReset(countCollector)
            )
            val inboxCountIQ: InboxCountQuery? = try {
                authenticatedConnection.sendStanza(inboxQuery)
                // Throws on a timeout or an error reply, which fails the Completable; the finally
                // still cancels both collectors.
                val countIQ = countCollector.nextResultOrThrow<Stanza>() as InboxCountQuery?
                Logger2.info("InboxManager", "queryInbox: inboxCountIQ: " + countIQ?.count)
                countIQ
            } finally {
                countCollector.cancel()
                resultCollector.cancel()
            }

            // Cancelling only stopped collection; the results already queued are drained here one
            // by one until pollResult returns null.
            val results = ArrayList<Pair<Forwarded<*>, Int>>(resultCollector.collectedCount)
            var stanza: Message? = resultCollector.pollResult()
            while (stanza != null) {
                val extension: InboxResult? =
                    stanza.getExtension("result", "erlang-solutions.com:xmpp:inbox:0") as InboxResult?
                val stanzaId = extension?.forwarded?.forwardedStanza?.stanzaId
                val body = if (extension != null && extension.forwarded.forwardedStanza is Message) {
                    (extension.forwarded.forwardedStanza as Message).body
                } else {
                    ""
                }
                val tree = AppLog.tree
                tree.tag("InboxManager")
                tree.log(
                    4,
                    null,
                    "queryInbox: last msgId: " + stanzaId + ", unread: " + extension?.unread + ", msg: " + body
                )
                // A result without the inbox extension fails the whole sync, after the log line
                // above has recorded it with null fields.
                if (extension == null) {
                    throw NetworkException("getting inbox failed - unread count unknown", null)
                }
                // The unread count arrives as text; a non-numeric value throws
                // NumberFormatException and fails the sync.
                results.add(Pair(extension.forwarded, Integer.parseInt(extension.unread)))
                stanza = resultCollector.pollResult()
            }

            if (inboxCountIQ == null) {
                throw NetworkException(
                    "getting inbox failed - inboxCountIQ == null".toString(),
                    null
                )
            } else {
                val count = inboxCountIQ.count
                Logger2.timing(
                    "SyncConversationsUseCase",
                    "syncInboxMessages: getAll time: ${System.currentTimeMillis() - w}"
                )
                // A mismatch only logs and skips the dispatch and the deletions, so a partial
                // inbox never deletes conversations it happened to miss. For example, a count of 3
                // with 2 results logs expected 3, received 2 and changes nothing.
                if (count == null || Integer.parseInt(count) != results.size) {
                    Logger2.error("SyncConversationsUseCase", "syncInboxMessages: Inbox not synced. Expected messages from inbox: ${if (count != null) Integer.parseInt(count) else null}, received: ${results.size}")
                } else {
                    val w2 = System.currentTimeMillis()

                    for (inboxMessage in results) {
                        inboxMessageList.add(Pair(
                            inboxMessage.first.forwardedStanza as Message,
                            inboxMessage.second
                        ))
                    }
                    Logger2.timing(
                        "SyncConversationsUseCase",
                        "syncInboxMessages: processInboxResult time: ${System.currentTimeMillis() - w2}"
                    )
                    Logger2.info("SyncConversationsUseCase", "syncInboxMessages: result size: ${inboxMessageList.size}")

                    val w3 = System.currentTimeMillis()
                    val messagesDispatcher = syncConversationsUseCase.messagesDispatcher
                    val changes = ArrayList<MimChange>()

                    // Every message is processed before any deletion, and all of them append to
                    // the same changes list, which is published once at the end.
                    for (pair in inboxMessageList)
                        messagesDispatcher.processStanza2(
                            pair.first,
                            MessageUpdateSource.INBOX,
                            pair.second,
                            changes
                        )

                    val messagesProcessor = messagesDispatcher.messagesProcessor
                    val inboxConversationIds = ArrayList<ConversationId>()
                    // The ids come from the same messages that were just processed, so a
                    // conversation present in the inbox is never left in the delete set.
                    for (pair in inboxMessageList) {
                        inboxConversationIds.add(messagesProcessor.toConversationId(pair.first))
                    }
                    // stored conversations that are no longer in the inbox get deleted
                    val conversationsToDelete = HashSet<ConversationId>(inboxConversationIds.size)
                    val changeAwareRepository = messagesProcessor.changeAwareRepository
                    val conversationDao = changeAwareRepository.conversationDao
                    // Reads the stored conversation entities in a blocking database call on the
                    // scheduler's thread.
                    @Suppress("UNCHECKED_CAST")
                    for (entity in DatabaseHelper.performBlocking(
                        conversationDao.__db, true, false
                    ) { RoomQueryFunction(16, conversationDao).invoke(it) } as List<ConversationEntity>) {
                        conversationsToDelete.add(entity.conversationId)
                    }
                    // Example: stored A, B and C with inbox A and C leave only B to delete.
                    conversationsToDelete.removeAll(inboxConversationIds)
                    val processorTree = AppLog.tree
                    processorTree.tag("MessagesProcessor")
                    processorTree.log(4, null, "conversations to delete " + conversationsToDelete.size)
                    val iterator = conversationsToDelete.iterator()
                    while (iterator.hasNext()) {
                        val id = iterator.next()
                        val deleteTree = AppLog.tree
                        deleteTree.tag("MessagesProcessor")
                        deleteTree.log(3, null, "conversation to delete: " + id.id + "/" + id.isGroupConversation)
                        // Deletion adds its changes to the same list, so the published batch holds
                        // both the inbox updates and the removals.
                        changeAwareRepository.deleteConversation(id, changes)
                    }
                    // Changes are published only on the matched path; every earlier exit publishes
                    // nothing.
                    messagesDispatcher.publishChanges(changes, MimChangeEvent.EventType.SYNC_INBOX)

                    // This timing covers the dispatch, the stored read and the deletions together.
                    val timingTree = AppLog.tree
                    timingTree.tag("SyncConversationsUseCase")
                    timingTree.log(3, null, "processStanza time: ${System.currentTimeMillis() - w3}")
                }
            }
        }
    }.subscribeOn(scheduler)
}
