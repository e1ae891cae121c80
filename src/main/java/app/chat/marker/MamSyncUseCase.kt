/*
 * Pages through a conversation's message archive with Smack's MamManager and hands the collected
 * stanzas on, while subclasses decide which pages to request. syncMamMessages checks the
 * connection and reads the stored conversation. It fetches the first page through queryFirstPage,
 * then keeps calling queryFollowingPage while hasMorePages returns true, moving the newest and
 * oldest page pointers with extractPagePointers after every page. When the loop ends it calls
 * updateMamPointersInDb and then publishMessages, in that order. syncOnScheduler wraps a whole run
 * in a Completable on the injected scheduler.
 */
package app.chat.marker

import app.changeaware.JidResolver
import app.changeaware.MessagesDispatcher
import app.connection2.ConnectionProvider
import app.data.room.ConversationDao
import app.logging.Logger2
import app.net.error.ConnectionNotInitializedException
import app.net.error.NetworkIoException
import io.reactivex.Completable
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.forward.packet.Forwarded
import org.jivesoftware.smackx.mam.MamManager
import org.jxmpp.jid.Jid
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import zp.s_2

abstract class MamSyncUseCase(
    protected val conversationRepository: ConversationDao,
    protected val messagesDispatcher: MessagesDispatcher,
    private val jidResolver: JidResolver,
    private val connectionProvider: ConnectionProvider,
    private val mamScheduler: io.reactivex.Scheduler
) {

    /**
     * Receives every non-null forwarded stanza from all pages, in arrival order, including stanzas
     * without a body.
     */
    protected abstract fun publishMessages(messages: ArrayList<Message>)

    /**
     * existingConversation is null when no conversation row exists. Exceptions thrown here are not
     * caught by syncMamMessages, so they end the run before anything is stored or published.
     */
    protected abstract fun queryFirstPage(
        existingConversation: ConversationEntity?,
        mamManager: MamManager,
        conversationJid: Jid,
        pageSize: Int
    ): MamManager.MamQuery

    /**
     * Called only for the second and later pages, with the pointers known so far. An exception
     * here ends the loop, but the pages already gathered are still stored and published.
     */
    protected abstract fun queryFollowingPage(
        mamManager: MamManager,
        conversationJid: Jid,
        pageSize: Int,
        lastId: String?,
        prevFirstId: String?
    ): MamManager.MamQuery

    //returns <lastId, fistId>
    protected abstract fun extractPagePointers(
        page: MamManager.MamQuery,
        prevFirstId: String?,
        prevLastId: String?
    ): Pair<String?, String?>

    /**
     * Checked after every page, the first one included, and returning false stops the loop. The
     * count it receives is chatMessagesCount, the number of stanzas that had a body.
     */
    protected abstract fun hasMorePages(
        processedMessagesCount: Int,
        page: MamManager.MamQuery,
        min: Int?,
        pageSize: Int
    ): Boolean

    /**
     * Called once after paging with the final pointer pair, which can be null when no page
     * returned items.
     */
    protected abstract fun updateMamPointersInDb(
        conversationId: ConversationId,
        existingConversation: ConversationEntity?,
        oldestMessageId: String?,
        newestMessageId: String?
    )

    /** syncMamMessages on the MAM scheduler, as a Completable that runs when subscribed. */
    protected fun syncOnScheduler(conversationId: ConversationId, min: Int?, pageSize: Int): Completable =
        Completable.fromAction { syncMamMessages(conversationId, min, pageSize) }.subscribeOn(mamScheduler)

    /**
     * Runs synchronously and blocks on each archive query, and min is only passed on to
     * hasMorePages. Before any query is made, it throws ConnectionNotInitializedException when
     * there is no connection and NetworkIoException when the connection is not authenticated.
     */
    fun syncMamMessages(conversationId: ConversationId, min: Int? = null, pageSize: Int) {
        Logger2.verbose(tag = "SyncMamMessagesUseCase", message = "MimUseCase syncMamMessages started ${Thread.currentThread()}")
        val connection = connectionProvider.getConnection() ?: run {
            Logger2.warn(tag = "SyncMamMessagesUseCase", message = "MimUseCase syncMamMessages started, connection not initialized - ignoring call ${Thread.currentThread()}")
            throw ConnectionNotInitializedException("MimUseCase syncConversations started, connection not initialized - ignoring call")
        }

        if (!connection.isAuthenticated) {
            Logger2.warn(tag = "SyncMamMessagesUseCase", message = "MimUseCase syncMamMessages, not authenticated - ignoring call ${Thread.currentThread()}")
            throw NetworkIoException("MimUseCase markAsRead started, not authenticated - ignoring call")
        }

        val mamManager = MamManager.getInstanceFor(connection)
        // Read once, before paging, so every later subclass call sees this snapshot.
        val existingConversation = conversationRepository.getConversation(
            id = conversationId.id,
            isGroup = conversationId.isGroupConversation
        )

        Logger2.info(
            tag = "SyncMamMessagesUseCase",
            message = "syncMamMessages: " +
                    "conversation: ${existingConversation?.conversationId}, " +
                    "oldest from MAM: ${existingConversation?.oldestRetrievedFromMam}, " +
                    "newest: ${existingConversation?.newestRetrievedFromMam}"
        )

        val conversationJid = jidResolver.buildJid(
            id = conversationId.id,
            isGroup = conversationId.isGroupConversation
        )
        val forwardedMessages: ArrayList<Message> = ArrayList()

        val t1 = System.currentTimeMillis()
        var mamQuery = queryFirstPage(
            existingConversation = existingConversation,
            mamManager = mamManager,
            conversationJid = conversationJid,
            pageSize = pageSize
        )
        val t2 = System.currentTimeMillis()
        Logger2.debug("SyncMamMessagesUseCase", "syncMamMessages: getFirstPage time: ${t2-t1}")

        // The first page seeds the pointers from its result set: newest is the RSM last id and
        // oldest is the RSM first id. An empty first page leaves both null.
        var (newestRetrievedMessage, oldestRetrievedMessage) = if (mamQuery.page.forwarded.size > 0) {
            Pair(
                mamQuery.page.mamFinIq.rsmSet.last,
                mamQuery.page.mamFinIq.rsmSet.first
            )
        } else {
            Pair(null, null)
        }

        // processedMessagesCount counts every forwarded item and is only logged. chatMessagesCount
        // counts only stanzas with a body.
        var processedMessagesCount = 0
        var chatMessagesCount = 0

        var first = true
        // The do-while makes the first page, already fetched above, go through the same processing
        // and the same hasMorePages check as later pages.
        do {
            if (first) {
                first = false
                //nothing to do - getFirstPage query has been already processed above
            } else {
                try {
                    //query next page
                    val tg1 = System.currentTimeMillis()
                    mamQuery = queryFollowingPage(
                        mamManager = mamManager,
                        conversationJid = conversationJid,
                        pageSize = pageSize,
                        lastId = newestRetrievedMessage,
                        prevFirstId = oldestRetrievedMessage
                    )
                    val tg2 = System.currentTimeMillis()
                    Logger2.debug("SyncMamMessagesUseCase", "syncMamMessages: getFollowingPage time: ${tg2-tg1}")

                } catch (e: Throwable) {
                    //just return partial result set down the line
                    Logger2.error("SyncMamMessagesUseCase", "syncMamMessages: error from smack, returning partial result set (${forwardedMessages.size})", e)
                    // Leaving here skips extractPagePointers, so the pointers stay at the last
                    // page that succeeded.
                    break
                }
            }

            processedMessagesCount += mamQuery.page.forwarded.size
            val ta1 = System.currentTimeMillis()
            for (forwardedMessage: Forwarded<*> in mamQuery.page.forwarded) {
                // Items without a forwarded stanza are not collected, although
                // processedMessagesCount above already includes them.
                if (forwardedMessage.forwardedStanza != null) {
                    val forwardedMessageStanza = (forwardedMessage.forwardedStanza as Message)

                    if (forwardedMessageStanza.body != null) {
                        Logger2.info("SyncMamMessagesUseCase", "processMamResult:       chat message from MAM from JID: ${forwardedMessageStanza.from}, id: ${forwardedMessageStanza.stanzaId}")
                        chatMessagesCount++
                    } else {
                        Logger2.info("SyncMamMessagesUseCase","processMamResult: not a chat message from MAM from JID: ${forwardedMessageStanza.from}, id: ${forwardedMessageStanza.stanzaId}")
                    }

                    forwardedMessages.add(forwardedMessageStanza)
                }
            }
            val ta2 = System.currentTimeMillis()
            Logger2.debug("SyncMamMessagesUseCase", "syncMamMessages: processMamResult time: ${ta2-ta1}")

            // Runs for every page, the first included, with the current pointers passed in as the
            // previous ones.
            extractPagePointers(
                page = mamQuery,
                prevFirstId = oldestRetrievedMessage,
                prevLastId = newestRetrievedMessage
            ).let { (lastId, firstId) ->
                newestRetrievedMessage = lastId
                oldestRetrievedMessage = firstId
            }


            Logger2.info(
                tag = "SyncMamMessagesUseCase",
                message = "syncMamMessages: chatMessagesCount: $chatMessagesCount, result size: ${forwardedMessages.size}, min: $min, pageSize: $pageSize, forwardedMessages.size ${mamQuery.page.forwarded.size}, total stanzas $processedMessagesCount"
            )
        } while (hasMorePages(
                page = mamQuery,
                processedMessagesCount = chatMessagesCount,
                min = min,
                pageSize = pageSize
            )
        )

        val tb1 = System.currentTimeMillis()
        // Also runs when the loop ended on a failed query, and then it stores the pointers of the
        // last successful page.
        updateMamPointersInDb(conversationId, existingConversation, oldestRetrievedMessage, newestRetrievedMessage)
        val tb2 = System.currentTimeMillis()
        Logger2.debug("SyncMamMessagesUseCase", "syncMamMessages: updateMamPointersInDb time: ${tb2-tb1}")

        val ts1 = System.currentTimeMillis()
        // Runs only after the pointers are stored, so if publishing throws, the stored pointers
        // have already moved past these messages.
        publishMessages(forwardedMessages)
        val ts2 = System.currentTimeMillis()
        Logger2.debug("SyncMamMessagesUseCase", "syncMamMessages: processStanza time: ${ts2-ts1}")
    }

}
