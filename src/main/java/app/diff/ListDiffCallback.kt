/*
 * Compares an old and a new list for RecyclerView's DiffUtil, and the integer type picks one of
 * four rule sets: two for TaskModel lists, one for chat entries and a default for conversation
 * inbox rows. DiffUtil calls areContentsTheSame only for pairs that areItemsTheSame accepts, so
 * each type pairs an identity rule with a content rule. Items are cast for each type, so a list
 * that holds another model throws ClassCastException.
 */
package app.diff

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil.Callback as DiffCallback
import com.ixtalia.api.common.model.task.TaskModel
import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.data.model.ui.BaseChatEntryModel
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.TipsForRequestorsModel
import uk.co.lanridor.data.model.ui.UserUnavailableHintModel
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.common.DateModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsTitleModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.UnreadChatsTitleModel

/**
 * [DiffCallback] для обновления списков
 * */
class ListDiffCallback(
    val oldList: List<*>,
    val newList: List<*>,
    val type: Int,
) : DiffCallback() {

    /**
     * Defaults to type 3, which reaches the else branches, the conversation inbox rules.
     */
    constructor(oldList: List<*>, newList: List<*>) : this(oldList, newList, 3)

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (type) {
        0 -> {
            val oldItem = oldList[oldItemPosition] as TaskModel
            val newItem = newList[newItemPosition] as TaskModel
            // Needs the same id and the same text, and the task must not have been un-completed:
            // old completed with new not completed gives false, and any other pair of flags gives
            // true, so a null content on both sides counts as equal text.
            oldItem.id == newItem.id && TextUtils.equals(oldItem.content, newItem.content) &&
                (newItem.isCompleted || !oldItem.isCompleted)
        }

        1 -> {
            // Contents differ whenever the list switches between a single entry and several entries.
            if ((oldList.size > 1) != (newList.size > 1)) {
                false
            } else {
                val oldItem = oldList[oldItemPosition] as TaskModel
                val newItem = newList[newItemPosition] as TaskModel
                // Mirrors type 0 on the completion flag, so only old not completed and new
                // completed counts as a change.
                oldItem.id == newItem.id && TextUtils.equals(oldItem.content, newItem.content) &&
                    (!newItem.isCompleted || oldItem.isCompleted)
            }
        }

        // Relies on the entries' equals, and only the new entry is cast before the comparison.
        2 -> (newList[newItemPosition] as BaseChatEntryModel) == oldList[oldItemPosition]

        else -> {
            val newItem = newList[newItemPosition] as BaseModel?
            val oldItem = oldList[oldItemPosition] as BaseModel?
            if (newItem is DirectConversationModel && oldItem is DirectConversationModel) {
                // Only these fields are compared, so a change to any other field of a direct
                // conversation is not reported as a content change.
                newItem.participantBackendId == oldItem.participantBackendId &&
                    newItem.mimConversationId == oldItem.mimConversationId &&
                    newItem.participantStatus == oldItem.participantStatus &&
                    newItem.lastMessage.unreadMessagesCount == oldItem.lastMessage.unreadMessagesCount &&
                    newItem.lastMessage.sentAt == oldItem.lastMessage.sentAt &&
                    newItem.containsDraftMessage() == oldItem.containsDraftMessage()
            } else if (newItem is GroupedChatsTitleModel && oldItem is GroupedChatsTitleModel) {
                // Grouped titles must agree on both type and isTopSection for their contents to
                // match.
                newItem.groupedChatsType == oldItem.groupedChatsType && newItem.isTopSection == oldItem.isTopSection
            } else {
                // Any other pair falls back to equals, so two null items give true.
                newItem == oldItem
            }
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (type) {
        0 -> {
            val oldItem = oldList[oldItemPosition] as TaskModel
            val newItem = newList[newItemPosition] as TaskModel
            // A task's identity is its id alone, for both type 0 and type 1.
            oldItem.id == newItem.id
        }

        1 -> {
            val oldItem = oldList[oldItemPosition] as TaskModel
            val newItem = newList[newItemPosition] as TaskModel
            oldItem.id == newItem.id
        }

        2 -> {
            // A user-unavailable hint or a requestor tip matches any entry of its own class, a
            // date entry must also be equal, and any other pairing, two nulls included, is never
            // the same item.
            val newItem = newList[newItemPosition] as BaseChatEntryModel?
            val oldItem = oldList[oldItemPosition] as BaseChatEntryModel?
            if (newItem is MessageModel && oldItem is MessageModel) {
                // A message whose isEnabled flips counts as a different item, so DiffUtil treats
                // it as a removal plus an insertion and not as a content change.
                newItem.id == oldItem.id && newItem.isEnabled == oldItem.isEnabled
            } else {
                (newItem is UserUnavailableHintModel && oldItem is UserUnavailableHintModel) ||
                    (newItem is TipsForRequestorsModel && oldItem is TipsForRequestorsModel) ||
                    (newItem is DateModel && oldItem is DateModel && newItem == oldItem)
            }
        }

        else -> {
            val newItem = newList[newItemPosition] as BaseModel?
            val oldItem = oldList[oldItemPosition] as BaseModel?
            if (newItem is BaseConversationModel && oldItem is BaseConversationModel) {
                // A null mimConversationId on either side never matches, so two conversations
                // without ids always count as different items.
                newItem.mimConversationId != null && oldItem.mimConversationId != null &&
                    newItem.mimConversationId == oldItem.mimConversationId
            } else if (newItem is GroupedChatsTitleModel && oldItem is GroupedChatsTitleModel) {
                // Only groupedChatsType decides identity here, while isTopSection affects contents
                // alone.
                newItem.groupedChatsType == oldItem.groupedChatsType
            } else {
                // An unread title matches any other unread title, and every remaining pairing is a
                // different item.
                newItem is UnreadChatsTitleModel && oldItem is UnreadChatsTitleModel
            }
        }
    }
}
