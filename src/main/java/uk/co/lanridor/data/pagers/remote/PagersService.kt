/*
 * Declares the Retrofit endpoints for pagers under /api/v4/pagers. Loads and creations return a
 * reactive Single of the API model, and archiving returns a Completable with no body. Path
 * placeholders are filled from the annotated UUID arguments, and request bodies are the API models
 * built by the mappers.
 */
package uk.co.lanridor.data.pagers.remote

import com.ixtalia.api.common.model.CreatePagerAM
import com.ixtalia.api.common.model.PagerAM
import com.ixtalia.api.common.model.PagerConversationAM
import com.ixtalia.api.common.model.PagerConversationRequestAM
import com.ixtalia.api.common.model.PagerConversationsAM
import reactive.Completable
import reactive.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PagersService {

    @GET("/api/v4/pagers/on-call")
    fun loadOnCallPagerConversations(): Single<PagerConversationsAM>

    /**
     * Archived conversations arrive as a Set, so conversations that compare equal appear only
     * once.
     */
    @GET("/api/v4/pagers/conversations/archived")
    fun loadArchivedPagerConversations(): Single<Set<PagerConversationAM>>

    @POST("/api/v4/pagers")
    fun createPager(@Body createPagerAM: CreatePagerAM): Single<PagerAM>

    /**
     * The pager-uuid placeholder is filled from pagerUUID, and the request model is sent as the
     * JSON body.
     */
    @POST("/api/v4/pagers/{pager-uuid}/conversations")
    fun sendAPagerConversation(
        @Path("pager-uuid") pagerUUID: String,
        @Body pagerConversationRequestAM: PagerConversationRequestAM
    ): Single<PagerConversationAM>

    /**
     * Both UUIDs fill path segments, and no body is sent or read back.
     */
    @POST("/api/v4/pagers/{pager-uuid}/conversations/{conversation-uuid}/archive")
    fun archiveAPagerConversation(
        @Path("pager-uuid") pagerUUID: String,
        @Path("conversation-uuid") conversationUUID: String
    ): Completable

    /**
     * Only the pager UUID is sent; the response is read as a PagerAM.
     */
    @POST("/api/v4/pagers/{pager-uuid}/unassign")
    fun unassignPager(
        @Path("pager-uuid") pagerUUID: String
    ): Single<PagerAM>
}
