/*
 * Declares the two data-source contracts that the pager data layer is built on. Remote covers the
 * server-side actions on pagers and their conversations. Local offers only the archived and
 * on-call loads, with the same signatures, so a repository can read either source through one set
 * of types. Results come back as RxJava Single values (imported as t_2), except archiving, which
 * returns b_2.
 */
package uk.co.lanridor.data.pagers

import com.ixtalia.domain.common.PagerConversationDM
import com.ixtalia.pagers.domain.model.CreatePagerDM
import com.ixtalia.pagers.domain.model.PagerConversationRequestDM
import com.ixtalia.pagers.domain.model.PagerConversationsDM
import app.model2.PagerDM
import zp.b_2
import io.reactivex.Single as t_2

interface PagersDS {

    interface Remote {
        fun archiveAPagerConversation(
            pagerUUID: String,
            conversationUUID: String
        ): b_2

        fun createPager(createPagerDM: CreatePagerDM): t_2<PagerDM>

        fun loadArchivedPagerConversations(): t_2<List<PagerConversationDM>>

        fun loadOnCallPagerConversations(): t_2<PagerConversationsDM>

        fun sendAPagerConversation(
            pagerUUID: String,
            pagerConversationRequestDM: PagerConversationRequestDM
        ): t_2<PagerConversationDM>

        fun unassignPager(pagerUUID: String): t_2<PagerDM>
    }

    interface Local {

        fun loadArchivedPagerConversations(): t_2<List<PagerConversationDM>>

        fun loadOnCallPagerConversations(): t_2<PagerConversationsDM>

        companion object {
            // Evaluates to 1 × 1000 × 60 × 0 = 0 milliseconds, since the last factor is zero.
            const val expirationTimeInMillis = 1L * 1000 * 60 * 0
        }
    }
}
