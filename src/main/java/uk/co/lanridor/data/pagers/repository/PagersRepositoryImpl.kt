/*
 * Serves the pager API by passing pager calls straight through to the remote pager data source,
 * and routing the two MiM calls to the MiM data source instead. No call adds caching, retries or
 * threading here. Each returns the Single built by the source it delegates to, so errors and
 * scheduling come from that source. The only data shaping is mapping MiM conversations to unread
 * counts and reducing a sent MiM message to its id.
 */
package uk.co.lanridor.data.pagers.repository

import chat.ChatType
import com.ixtalia.domain.common.MimConversationsUnreadCountDM
import com.ixtalia.domain.common.PagerConversationDM
import com.ixtalia.pagers.domain.model.CreatePagerDM
import com.ixtalia.pagers.domain.model.PagerConversationRequestDM
import com.ixtalia.pagers.domain.model.PagerConversationsDM
import app.mapper.ConversationSummary
import app.model2.PagerDM
import pagers.PagerApi
import io.reactivex.Single
import uk.co.lanridor.data.model.ui.MessageMimeType
import uk.co.lanridor.data.pagers.PagersDS
import uk.co.lanridor.data.pagers.remote.ListMimConversationToMimConversationUnreadCountDM
import uk.co.lanridor.data.source.mim.MimDataSource

class PagersRepositoryImpl(
    private val remoteDS: PagersDS.Remote,
    private val mimRepository: MimDataSource,
) : PagerApi {
    override fun loadOnCallPagerConversations(): Single<PagerConversationsDM> =
        remoteDS.loadOnCallPagerConversations()

    override fun loadArchivedPagerConversations(): Single<List<PagerConversationDM>> =
        remoteDS.loadArchivedPagerConversations()

    override fun sendAPagerConversation(pagerUUID: String, pagerConversationRequestDM: PagerConversationRequestDM): Single<PagerConversationDM> =
        remoteDS.sendAPagerConversation(pagerUUID, pagerConversationRequestDM)

    override fun unassignPager(pagerUUID: String): Single<PagerDM> = remoteDS.unassignPager(pagerUUID)

    override fun archiveAPagerConversation(pagerUUID: String, conversationUUID: String) =
        remoteDS.archiveAPagerConversation(pagerUUID, conversationUUID)

    override fun createPager(createPagerDM: CreatePagerDM): Single<PagerDM> = remoteDS.createPager(createPagerDM)

    override fun loadMiMConversationsUnreadCount(): Single<List<MimConversationsUnreadCountDM>> =
        mimRepository.getConversations().map { it.ListMimConversationToMimConversationUnreadCountDM() }

    /**
     * Wraps the text in a ConversationSummary for mimId, marked as plain text and of pager chat
     * type, and sends it through the MiM data source. The Single emits just the id of the message
     * that comes back, and a send failure reaches the caller as the Single's error.
     */
    override fun sendFirstPagerConversationToMim(mimId: String, message: String): Single<String> {
        return mimRepository.sendMessage(
            ConversationSummary(
                mimId,
                true,
                "",
                MessageMimeType.TEXT_PLAIN.type,
                message,
                ChatType.PAGER,
            )
        ).map { it.id }
    }

    /** The mapping step of all pager conversations (PagerDispatcher's other kinds): hands the value to its mapper. */
    companion object {
        /**
         * The result is untyped: it is whatever the mapper returns for value, so callers must cast
         * it themselves.
         */
        fun mapAllPagerConversations(mapper: mappers.ResultMapper, value: Any): Any = mapper(value)
    }
}
