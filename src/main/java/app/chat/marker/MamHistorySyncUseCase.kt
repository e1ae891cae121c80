/*
 * Pages backwards through a conversation's server message archive (MAM) by supplying the steps of
 * the inherited MamSyncUseCase routine. The first query starts just before the oldest archive UID
 * stored for the conversation, or takes the most recent page when none is stored. Each following
 * query asks for the page before the first UID of the previous page, which extractPagePointers
 * carries forward. hasMorePages asks for another page only while too few messages have loaded and
 * the last page came back full. updateMamPointersInDb writes the oldest and newest UIDs back, so
 * the next call resumes where this one stopped.
 */
package app.chat.marker

import androidx.room.util.performBlocking
import app.changeaware.JidResolver
import app.changeaware.MessagesDispatcher
import app.data.room.ConversationDao
import app.data.room.MamTimestampUpdateAction
import app.connection2.ConnectionProvider
import app.scheduler.Scheduler
import app.log.Logger2
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smackx.mam.MamManager
import org.jxmpp.jid.Jid
import org.jivesoftware.smack.packet.Message
import io.reactivex.Completable
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId

private const val LOG_TAG = "SyncHistoricMessagesUseCase"

// messages asked of the archive per query
private const val PAGE_SIZE = 50

class MamHistorySyncUseCase constructor(
    conversationDao: ConversationDao,
    messagesDispatcher: MessagesDispatcher,
    chatRepository: JidResolver,
    connectionProvider: ConnectionProvider,
    backgroundScheduler: Scheduler
) : MamSyncUseCase(conversationDao, messagesDispatcher, chatRepository, connectionProvider, backgroundScheduler) {

    /**
     * Read by updateMamPointersInDb, which runs both pointer updates against this DAO's database.
     */
    private val conversationDao: ConversationDao = conversationDao

    /** Loads older messages of the conversation from the archive until numberOfMessages chat messages came in. */
    fun syncHistoricMessages(conversationId: ConversationId, numberOfMessages: Int): Completable =
        syncOnScheduler(conversationId, numberOfMessages, PAGE_SIZE)

    /** The deferred sync step (DeferredChatMarker) under the name it calls: syncMamMessages. */
    fun loadHistory(conversationId: ConversationId, min: Int?, pageSize: Int) =
        syncMamMessages(conversationId, min, pageSize)

    /**
     * All collected archive messages go to processArchive in one call, with null as the second
     * argument.
     */
    public override fun publishMessages(publishedMessages: ArrayList<Message>) {
        messagesDispatcher.processArchive(publishedMessages, null)
    }

    @Throws(InterruptedException::class, SmackException.NoResponseException::class, SmackException.NotConnectedException::class, SmackException.NotLoggedInException::class, XMPPException.XMPPErrorException::class)
    override fun queryFirstPage(conversationState: ConversationEntity?, mamManager: MamManager, conversationId: Jid, pageSize: Int): MamManager.MamQuery {
        // A missing conversation row and a row with no stored oldest UID are handled alike: both
        // start from the newest end of the archive.
        return if (conversationState?.oldestRetrievedFromMam == null) {
            Logger2.i(LOG_TAG ,"syncHistoricMessages: MAM mostRecentPage, pageSize: $pageSize")
            mamManager.queryMostRecentPage(conversationId, pageSize)
        } else {
            Logger2.i(LOG_TAG ,"syncHistoricMessages: MAM pageBefore, pageSize: $pageSize")
            // Resume just before the oldest message already fetched, so earlier syncs are not
            // downloaded again; with stored UID X, the page holds up to pageSize messages older
            // than X.
            val uid = conversationState.oldestRetrievedFromMam
            val args = MamManager.MamQueryArgs.builder()
                .limitResultsToJid(conversationId)
                .beforeUid(uid)
                .setResultPageSize(pageSize)
                .build()
            mamManager.queryArchive(args)
        }
    }

    @Throws(InterruptedException::class, SmackException.NoResponseException::class, SmackException.NotConnectedException::class, SmackException.NotLoggedInException::class, XMPPException.XMPPErrorException::class)
    override fun queryFollowingPage(mamManager: MamManager, conversationId: Jid, pageSize: Int, conversationState: String?, firstRetrievedMessageUid: String?): MamManager.MamQuery {
        Logger2.i(LOG_TAG, "syncHistoricMessages: MAM getFollowingPage, pageSize: $pageSize")
        // Each step moves further back, anchored on the first UID of the previous page as returned
        // by extractPagePointers.
        val uid = firstRetrievedMessageUid
        val args = MamManager.MamQueryArgs.builder()
            .limitResultsToJid(conversationId)
            .beforeUid(uid)
            .setResultPageSize(pageSize)
            .build()
        return mamManager.queryArchive(args)
    }

    /**
     * Returns (lastReceivedMessageUid unchanged, first UID of this page). An empty page keeps the
     * incoming first UID, so the backward anchor does not move.
     */
    override fun extractPagePointers(mamQuery: MamManager.MamQuery, firstReceivedMessageUid: String?, lastReceivedMessageUid: String?): Pair<String?, String?> {
        var firstRetrievedMessageUid = firstReceivedMessageUid
        if (mamQuery.page.forwarded.size > 0) {
            firstRetrievedMessageUid = mamQuery.page.mamFinIq.rsmSet.first
        }
        return Pair(lastReceivedMessageUid, firstRetrievedMessageUid)
    }

    override fun hasMorePages(totalNumberOfLoadedArchiveMessages: Int, mamQuery: MamManager.MamQuery, min: Int?, pageSize: Int): Boolean {
        if (min == null) {
            throw IllegalArgumentException("'min' is null. Use the parameter to specify the minimal number of chat messages (other than chat markers) to be returned")
        }
        // Example with min 20 and pageSize 50: 12 loaded and a full page of 50 asks for another
        // page; a page of 30 means the archive has run out; 20 loaded stops regardless of page
        // size.
        return totalNumberOfLoadedArchiveMessages < min && mamQuery.page.forwarded.size == pageSize
    }

    public override fun updateMamPointersInDb(conversationId: ConversationId,
                                              conversationState: ConversationEntity?,
                                              firstRetrievedMessageId: String?,
                                              lastRetrievedMessageId: String?
    ) {
        val conversationDao = conversationDao
        // The oldest pointer is written whenever a page start is known, so it moves further back
        // on each history load.
        if (firstRetrievedMessageId != null) {
            Logger2.i(LOG_TAG ,"syncHistoricMessages: update ID of the oldest retrieved from MAM: $firstRetrievedMessageId")
            val firstMessageParams = MamTimestampUpdateAction(firstRetrievedMessageId, 1, conversationId.id, conversationId.isGroupConversation)
            performBlocking(conversationDao.database, false, true, firstMessageParams)
        }

        // The newest pointer is written only when none is stored yet, so loading older history
        // never shifts it once set.
        if (conversationState?.newestRetrievedFromMam == null) {
            if (lastRetrievedMessageId != null) {
                Logger2.i(LOG_TAG ,"syncHistoricMessages: update ID of the newest retrieved from MAM: $lastRetrievedMessageId")
                val lastMessageParams = MamTimestampUpdateAction(lastRetrievedMessageId, 0, conversationId.id, conversationId.isGroupConversation)
                performBlocking(conversationDao.database, false, true, lastMessageParams)
            }
        }
    }
}
