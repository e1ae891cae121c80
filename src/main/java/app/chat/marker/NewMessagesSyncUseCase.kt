/*
 * Fetches archive messages newer than the conversation's stored newest pointer and dispatches them
 * as SYNC_NEW_MESSAGES. The first query takes the most recent page when nothing was synced before,
 * and otherwise the page after the stored newest id. Later queries walk forward from the latest
 * RSM last id, and paging stops on a page that is not full. Afterwards the newest id is stored,
 * while the oldest id is stored only when none was stored before.
 */
package app.chat.marker

import app.changeaware.JidResolver
import app.changeaware.MessagesDispatcher
import app.changeaware.ServerConfig
import app.connection2.ConnectionProvider
import app.data.room.ConversationDao
import app.data.room.MamTimestampUpdateAction
import app.logging.Logger2
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.mam.MamManager
import org.jxmpp.jid.Jid
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import zp.s_2
import io.reactivex.Completable

class NewMessagesSyncUseCase(
    conversationRepository: ConversationDao,
    jidResolver: JidResolver,
    messagesDispatcher: MessagesDispatcher,
    connectionProvider: ConnectionProvider,
    mamScheduler: s_2,
    private val sdkConfiguration: ServerConfig
) : MamSyncUseCase(conversationRepository, messagesDispatcher, jidResolver, connectionProvider, mamScheduler) {

    /** Fetches the messages the archive holds after the newest one already retrieved. */
    fun syncNewMessages(conversationId: ConversationId): Completable =
        syncOnScheduler(conversationId, null, PAGE_SIZE)

    /**
     * PAGE_SIZE also drives hasMorePages, because a page holding exactly 50 items triggers another
     * query.
     */
    private companion object {
        // messages asked of the archive per query
        const val PAGE_SIZE = 50
    }

    /**
     * The whole list goes to the dispatcher in a single call.
     */
    override fun publishMessages(messages: ArrayList<Message>) {
        messagesDispatcher.processArchive(messages = messages, eventType = MimChangeEvent.EventType.SYNC_NEW_MESSAGES)
    }

    override fun queryFirstPage(
        existingConversation: ConversationEntity?,
        mamManager: MamManager,
        conversationJid: Jid,
        pageSize: Int
    ): MamManager.MamQuery {
        // A missing conversation row and a row with no newest pointer both count as never synced.
        // Example: a stored newest id X asks for up to 50 items after X, and with no stored id the
        // query asks for the latest 50.
        return if (existingConversation?.newestRetrievedFromMam == null) {
            //there was no sync before, fetch most recent page
            Logger2.info("SyncNewMessagesUseCase", "syncNewMessages: MAM mostRecentPage, pageSize: $pageSize")
            mamManager.queryMostRecentPage(
                conversationJid,
                pageSize
            )
        } else {
            //there was some sync before
            //get page/es after last fetched page
            Logger2.info("SyncNewMessagesUseCase", "syncNewMessages: MAM pageAfter, pageSize: $pageSize")
            mamManager.queryArchive(
                MamManager.MamQueryArgs.builder()
                    .limitResultsToJid(conversationJid)
                    .afterUid(existingConversation.newestRetrievedFromMam)
                    .setResultPageSize(pageSize)
                    .build()
            )
        }
    }

    override fun queryFollowingPage(
        mamManager: MamManager,
        conversationJid: Jid,
        pageSize: Int,
        lastId: String?,
        prevFirstId: String?
    ): MamManager.MamQuery {
        Logger2.info("SyncNewMessagesUseCase", "syncNewMessages: MAM getFollowingPage, pageSize: $pageSize")
        // Always pages forward from lastId, the newest id so far, and prevFirstId is not used.
        return mamManager.queryArchive(
            MamManager.MamQueryArgs.builder()
                .limitResultsToJid(conversationJid)
                .afterUid(lastId)
                .setResultPageSize(pageSize)
                .build()
        )
    }

    override fun extractPagePointers(
        page: MamManager.MamQuery,
        prevFirstId: String?,
        prevLastId: String?
    ): Pair<String?, String?> {
        // A non-empty page moves only the newest pointer and keeps the earlier oldest pointer,
        // while an empty page keeps both. Example: pages with RSM ids a..e and then f..j end with
        // newest j and oldest a.
        val (newest, oldest) = if (page.page.forwarded.size > 0) {
            val lastId = page.page.mamFinIq.rsmSet.last
            val firstId = prevFirstId
            Pair(lastId, firstId)
        } else {
            Pair(prevLastId, prevFirstId)
        }
        return Pair(newest, oldest)
    }

    override fun hasMorePages(
        processedMessagesCount: Int,
        page: MamManager.MamQuery,
        min: Int?,
        pageSize: Int
    ): Boolean {
        // Only a full page leads to another query, and min and the count are ignored. Example:
        // with pageSize 50, a page of 50 items queries again, while 37 or 0 items stop the loop.
        return page.page.forwarded.size == pageSize
    }

    override fun updateMamPointersInDb(
        conversationId: ConversationId,
        existingConversation: ConversationEntity?,
        oldestMessageId: String?,
        newestMessageId: String?
    ) {
        //update hints about newest synced/retrieved/fetched from MAM message
        newestMessageId?.let { pointerSyncedMessageId ->
            Logger2.info("SyncNewMessagesUseCase", "syncNewMessages: update ID of the newest retrieved from MAM: $pointerSyncedMessageId")
            // Skipped when the run ended with no newest id, for example when a previously synced
            // conversation's first page came back empty.
            da.x_2.z(
                conversationRepository.database,
                false,
                true,
                MamTimestampUpdateAction(
                    messageId = pointerSyncedMessageId,
                    timestampFlag = 0,
                    conversationId = conversationId.id,
                    isGroup = conversationId.isGroupConversation
                )
            )
        }

        //set the oldest message pointer unless it was already synced
        if ((existingConversation?.oldestRetrievedFromMam == null) && oldestMessageId != null) {
            // The oldest pointer is written only when the conversation had none, so later forward
            // syncs leave it in place.
            Logger2.info("SyncNewMessagesUseCase", "syncNewMessages: update ID of the oldest retrieved from MAM: $oldestMessageId")
            da.x_2.z(
                conversationRepository.database,
                false,
                true,
                MamTimestampUpdateAction(
                    messageId = oldestMessageId,
                    timestampFlag = 1,
                    conversationId = conversationId.id,
                    isGroup = conversationId.isGroupConversation
                )
            )
        }
    }
}
