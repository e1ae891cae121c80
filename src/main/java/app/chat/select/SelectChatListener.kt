/*
 * Opens the invite flow when the invite footer is tapped, and applies live presence changes to the
 * matching direct-chat row in SelectChatView. Only the first DirectConversationModel whose
 * participant id matches is updated, and only its adapter position is refreshed.
 */
package app.chat.select

import app.ui.base.ItemClickListener
import com.ixtalia.domain.common.BaseModel
import invite.ComponentRegistry
import status.ParticipantStatusListener
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.common.list.footer.InviteModel
import uk.co.lanridor.screen.select.chat.SelectChatActivity

class SelectChatListener(private val activity: SelectChatActivity) : ParticipantStatusListener, ItemClickListener {

    override fun onItemClick(model: BaseModel?) {
        model as InviteModel?
        ComponentRegistry.openInvite(activity)
    }

    override fun onParticipantStatusChanged(participantId: Long?, status: Availability?) {
        val view = activity.view
        // Throws if status is null. participantId is forced non-null only when a direct chat is
        // compared.
        status!!

        var i = 0
        val count = view.items.size
        while (i < count) {
            val item = view.items[i]
            if (item is DirectConversationModel) {
                if (item.getParticipantBackendId() == participantId!!) {
                    item.setParticipantStatus(status)
                    break
                }
            }

            i++
        }

        // After break, i is the index of the match; if nothing matched, i equals count and no row
        // is refreshed.
        if (i < count) view.adapter.notifyItemChanged(i)
    }

}
