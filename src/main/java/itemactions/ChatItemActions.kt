package itemactions

import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.ItemBinder
import app.ui.base.ItemClickListener
import app.ui.base.ItemViewHolder
import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.R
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

    override fun getViewType(model: BaseModel): Int = when (model) {
        is DirectConversationModel -> DIRECT
        is TeamConversationModel -> TEAM
        is AdviceConversationModel -> ADVICE
        is GroupedChatsTitleModel -> if (model.component1() == GroupedChatsType.UNREAD) UNREAD_TITLE else TITLE
        is AdviceHistoryModel -> HISTORY
        else -> throw IllegalArgumentException("No chats row for $model")
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = when (viewType) {
        DIRECT -> ChatRowHolder(parent, R.layout.item_chat_row, onDirectClick)
        TEAM -> ChatRowHolder(parent, R.layout.item_chat_row, onTeamClick)
        ADVICE -> ChatRowHolder(parent, R.layout.item_chat_row, onAdviceClick)
        TITLE -> ChatRowHolder(parent, R.layout.item_chat_section_title, onTitleClick)
        UNREAD_TITLE -> ChatRowHolder(parent, R.layout.item_chat_section_title, null)
        else -> ChatRowHolder(parent, R.layout.item_chat_row, onHistoryClick)
    }

    /** A row showing its conversation's title, its section's name or the advice history entry. */
    class ChatRowHolder(parent: ViewGroup, layoutId: Int, listener: ItemClickListener?) :
        ItemViewHolder(parent, layoutId, listener) {
        override fun bind(model: BaseModel) {
            val title = itemView.findViewById<TextView>(R.id.chatRowTitle)
            title.text = when (model) {
                is BaseConversationModel -> model.title ?: ""
                is GroupedChatsTitleModel -> model.component1().name
                else -> itemView.context.getString(R.string.chats_advice_history)
            }
        }
    }

    companion object {
        const val DIRECT = 1
        const val TEAM = 2
        const val ADVICE = 3
        const val TITLE = 4
        const val UNREAD_TITLE = 5
        const val HISTORY = 6
    }
}
