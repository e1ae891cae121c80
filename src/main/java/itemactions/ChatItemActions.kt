/*
 * Decides which row each chats-list model becomes and builds its holder with the tap listener for
 * that row type. getViewType turns a model into one of the companion's type ids, and
 * createViewHolder turns that id back into a layout and listener, so both must use the same ids.
 * Direct, team, advice and history rows share one row layout, while section titles use the title
 * layout. bind fills the title on every row, but fills the message, time, unread count and
 * availability only for conversations.
 */
package itemactions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.ItemBinder
import app.ui.base.ItemClickListener
import app.ui.base.ItemViewHolder
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.utils.common.Formatter
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.SystemMessageType
import uk.co.lanridor.data.model.ui.chat.inbox.AdviceConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.AdviceHistoryModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsTitleModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType

/**
 * The chats list's rows and what a tap on each does: a direct chat, a team chat (its row and its
 * team), an advice chat, a section title (the unread title takes no taps) and the advice history.
 */
class ChatItemActions(
    val onDirectClick: ItemClickListener,
    val onTeamClick: ItemClickListener,
    val onTeamOpen: ItemClickListener,
    val onAdviceClick: ItemClickListener,
    val onTitleClick: ItemClickListener,
    val onHistoryClick: ItemClickListener,
    val kind: Int,
) : ItemBinder {

    /**
     * An unread section title gets its own type so that its holder is built with no listener. For
     * example, a GroupedChatsTitleModel of UNREAD gives 5 and any other section gives 4. Any model
     * class not listed throws.
     */
    override fun getViewType(model: BaseModel): Int = when (model) {
        is DirectConversationModel -> DIRECT
        is TeamConversationModel -> TEAM
        is AdviceConversationModel -> ADVICE
        is GroupedChatsTitleModel -> if (model.component1() == GroupedChatsType.UNREAD) UNREAD_TITLE else TITLE
        is AdviceHistoryModel -> HISTORY
        else -> throw IllegalArgumentException("No chats row for $model")
    }

    /**
     * Any id not matched above, HISTORY (6) included, falls to the last branch and gets the
     * history listener.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = when (viewType) {
        DIRECT -> ChatRowHolder(parent, R.layout.item_chat_row, onDirectClick)
        TEAM -> ChatRowHolder(parent, R.layout.item_chat_row, onTeamClick)
        ADVICE -> ChatRowHolder(parent, R.layout.item_chat_row, onAdviceClick)
        TITLE -> ChatRowHolder(parent, R.layout.item_chat_section_title, onTitleClick)
        // The null listener leaves the unread title without a tap action.
        UNREAD_TITLE -> ChatRowHolder(parent, R.layout.item_chat_section_title, null)
        else -> ChatRowHolder(parent, R.layout.item_chat_row, onHistoryClick)
    }

    /**
     * A row showing its conversation's title, last message, its time, the unread count and (direct
     * chats) the other user's availability; its section's name; or the advice history entry.
     */
    class ChatRowHolder(parent: ViewGroup, layoutId: Int, listener: ItemClickListener?) :
        ItemViewHolder(parent, layoutId, listener) {
        override fun bind(model: BaseModel) {
            val title = itemView.findViewById<TextView>(R.id.chatRowTitle)
            // Conversations show their own title, or an empty one when it is null. Section titles
            // show a string that sectionTitle picks, and the history row shows a fixed string.
            title.text = when (model) {
                is BaseConversationModel -> model.title ?: ""
                is GroupedChatsTitleModel -> itemView.context.getString(sectionTitle(model.component1()))
                else -> itemView.context.getString(R.string.chats_advice_history)
            }
            // Title and history rows stop here. Only conversation rows go on to fill the message,
            // time, unread and availability views.
            if (model !is BaseConversationModel) return
            val last = model.lastMessage
            // When the last message is the notice that this user was added, a fixed text replaces
            // its body. With no last message the field is empty.
            itemView.findViewById<TextView>(R.id.chatRowMessage).text = if (last?.systemMessageType == SystemMessageType.THIS_USER_ADDED_TO_CHAT)
                itemView.context.getString(R.string.added_to_chat_message) else last?.message ?: ""
            // A missing last message or send time leaves the time empty.
            itemView.findViewById<TextView>(R.id.chatRowTime).text = last?.sentAt?.let { Formatter.formatTime(it) } ?: ""
            val unread = itemView.findViewById<TextView>(R.id.chatRowUnread)
            // A missing last message counts as zero unread, which hides the badge. For example, a
            // count of 3 shows "3" and makes the badge visible.
            val count = last?.unreadMessagesCount ?: 0
            unread.text = count.toString()
            unread.visibility = if (count > 0) View.VISIBLE else View.GONE
            val availability = itemView.findViewById<TextView>(R.id.chatRowAvailability)
            // Only direct chats carry a participant status. Team and advice rows get null, which
            // empties and hides the availability view.
            val status = (model as? DirectConversationModel)?.participantStatus
            availability.text = status?.let { itemView.context.getString(it.stringResource) } ?: ""
            availability.visibility = if (status != null) View.VISIBLE else View.GONE
        }

        /**
         * As a when expression with no else, it must name every GroupedChatsType, so a new type
         * needs a branch here.
         */
        private fun sectionTitle(type: GroupedChatsType) = when (type) {
            GroupedChatsType.UNREAD -> R.string.chats_section_unread
            GroupedChatsType.TEAM -> R.string.chats_section_team
            GroupedChatsType.FORUM -> R.string.chats_section_forum
            GroupedChatsType.DIRECT -> R.string.chats_section_direct
            GroupedChatsType.ADVICE -> R.string.chats_section_advice
        }
    }

    /**
     * These view-type ids are shared by getViewType and createViewHolder; they only need to be
     * distinct.
     */
    companion object {
        const val DIRECT = 1
        const val TEAM = 2
        const val ADVICE = 3
        const val TITLE = 4
        const val UNREAD_TITLE = 5
        const val HISTORY = 6
    }
}
