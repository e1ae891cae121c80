/*
 * Wraps a Retrofit-built PagersService behind plain methods; each forwards its arguments by name
 * and returns the service result as is.
 */
package uk.co.lanridor.data.pagers.remote

import com.ixtalia.api.common.model.CreatePagerAM
import com.ixtalia.api.common.model.PagerConversationRequestAM
import retrofit2.Retrofit

class PagersApiService(
    retrofit: Retrofit,
) {

    /**
     * retrofit.create runs on first use rather than at construction, and Kotlin's default lazy
     * mode synchronizes that step, so one proxy is built and reused by all calls.
     */
    private val service by lazy {
        retrofit.create(PagersService::class.java)
    }

    fun archiveAPagerConversation(
        pagerUUID: String,
        conversationUUID: String
    ) = service.archiveAPagerConversation(
        pagerUUID = pagerUUID,
        conversationUUID = conversationUUID
    )

    fun createPager(
        createPagerAM: CreatePagerAM
    ) = service.createPager(createPagerAM = createPagerAM)

    fun loadArchivedPagerConversations() = service.loadArchivedPagerConversations()

    fun loadOnCallPagerConversations() = service.loadOnCallPagerConversations()

    fun sendAPagerConversation(
        pagerUUID: String,
        pagerConversationRequestAM: PagerConversationRequestAM
    ) = service.sendAPagerConversation(
        pagerUUID = pagerUUID,
        pagerConversationRequestAM = pagerConversationRequestAM
    )

    fun unassignPager(
        pagerUUID: String
    ) = service.unassignPager(pagerUUID = pagerUUID)
}
