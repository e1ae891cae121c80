/*
 * Declares the pager data operations as RxJava sources: each Single emits one result or an error,
 * and archiving is a Completable that only signals completion or failure.
 */
package pagers

import com.ixtalia.domain.common.MimConversationsUnreadCountDM
import com.ixtalia.domain.common.PagerConversationDM
import com.ixtalia.pagers.domain.model.CreatePagerDM
import com.ixtalia.pagers.domain.model.PagerConversationRequestDM
import com.ixtalia.pagers.domain.model.PagerConversationsDM
import app.model2.PagerDM
import io.reactivex.Completable
import io.reactivex.Single

/** The pager feature's data: pagers and their conversations, and the MiM side of them. */
interface PagerApi {

    fun loadOnCallPagerConversations(): Single<PagerConversationsDM>

    fun loadArchivedPagerConversations(): Single<List<PagerConversationDM>>

    /**
     * Sends the request to the pager with this UUID and emits the resulting conversation.
     */
    fun sendAPagerConversation(pagerUUID: String, pagerConversationRequestDM: PagerConversationRequestDM): Single<PagerConversationDM>

    fun unassignPager(pagerUUID: String): Single<PagerDM>

    /**
     * Names the conversation by both its pager's UUID and its own UUID, and emits no value.
     */
    fun archiveAPagerConversation(pagerUUID: String, conversationUUID: String): Completable

    fun createPager(createPagerDM: CreatePagerDM): Single<PagerDM>

    fun loadMiMConversationsUnreadCount(): Single<List<MimConversationsUnreadCountDM>>

    /**
     * Emits one String for the given MiM id and message.
     */
    fun sendFirstPagerConversationToMim(mimId: String, message: String): Single<String>
}
