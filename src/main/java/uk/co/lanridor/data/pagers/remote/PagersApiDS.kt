/*
 * Implements the remote pagers data source on top of PagersApiService. Each call converts domain
 * inputs with toAM, forwards them to the service and maps the response back with toDM, except
 * archiving, whose service result is returned unmapped.
 */
package uk.co.lanridor.data.pagers.remote

import com.ixtalia.pagers.domain.model.CreatePagerDM
import com.ixtalia.pagers.domain.model.PagerConversationRequestDM
import mappers.ResultMapper
import uk.co.lanridor.data.pagers.PagersDS

class PagersApiDS(
    private val service: PagersApiService,
): PagersDS.Remote {

    override fun archiveAPagerConversation(
        pagerUUID: String,
        conversationUUID: String
    ) = service.archiveAPagerConversation(
        pagerUUID = pagerUUID,
        conversationUUID = conversationUUID
    )

    override fun createPager(
        createPagerDM: CreatePagerDM
    ) = service
        .createPager(createPagerAM = createPagerDM.toAM())
        .map { pagerAM -> pagerAM.toDM() }

    /**
     * The service value is turned into a list before ListPagerConversationAMtoDM, so its iteration
     * order decides the order of the domain list.
     */
    override fun loadArchivedPagerConversations() = service
        .loadArchivedPagerConversations()
        .map { set -> set.toList().ListPagerConversationAMtoDM() }

    override fun loadOnCallPagerConversations() = service
        .loadOnCallPagerConversations()
        .map { pagerConversationsAM -> pagerConversationsAM.toDM() }

    override fun sendAPagerConversation(
        pagerUUID: String,
        pagerConversationRequestDM: PagerConversationRequestDM
    ) = service.sendAPagerConversation(
        pagerUUID = pagerUUID,
        pagerConversationRequestAM = pagerConversationRequestDM.toAM()
    ).map { pagerConversationAM -> pagerConversationAM.toDM() }

    override fun unassignPager(
        pagerUUID: String
    ) = service
        .unassignPager(pagerUUID = pagerUUID)
        .map { pagerAM -> pagerAM.toDM() }

    /** The mapping steps of the results (PagerDispatcher kinds 0-2): each hands the value to its mapper. */
    companion object {
        /**
         * Neither value nor the result is checked or cast here; callers receive Any and rely on
         * the mapper for the real type.
         */
        fun mapUnassignedPager(mapper: ResultMapper, value: Any): Any = mapper(value)

        fun mapArchivedConversations(mapper: ResultMapper, value: Any): Any = mapper(value)

        fun mapOnCallConversations(mapper: ResultMapper, value: Any): Any = mapper(value)
    }
}
