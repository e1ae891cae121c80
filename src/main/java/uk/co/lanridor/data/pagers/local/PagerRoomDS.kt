/*
 * Implements PagersDS.Local around a privately held PagerDao, exposing the archived-conversation
 * and on-call-conversation loads that the interface requires.
 */
package uk.co.lanridor.data.pagers.local

import com.ixtalia.domain.common.PagerConversationDM
import com.ixtalia.pagers.domain.model.PagerConversationsDM
import uk.co.lanridor.data.pagers.PagersDS
import zp.t_2

class PagerRoomDS(private val dao: PagerDao) : PagersDS.Local {

    override fun loadArchivedPagerConversations(): t_2<List<PagerConversationDM>> {
        TODO("Not yet implemented")
    }

    override fun loadOnCallPagerConversations(): t_2<PagerConversationsDM> {
        TODO("Not yet implemented")
    }
}
