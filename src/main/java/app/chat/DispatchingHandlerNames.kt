// The names DispatchingHandler's archived-advice branch (kind 20) reads chat changes and the chat
// list by, over the members those types hold.
package app.chat

import app.chat.gson.ChatEntryUtils
import uk.co.lanridor.data.model.ui.BaseChatEntryModel
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.chat.common.FindPositionToInsertResultModel
import uk.co.lanridor.zaldemex.MimChange

/** The object the change is about (a MimMessage for message changes). */
internal val MimChange.payload: Any?
    get() = mimObject

/** The new value of the changed attribute. */
internal val MimChange.value: Any?
    get() = newAttributeValue

/** The changed attribute. */
internal val MimChange.key: Any?
    get() = attributeType

/** Where message goes in entries, with its neighbours. */
internal fun ChatEntryUtils.findPositionToInsert(
    entries: ArrayList<BaseChatEntryModel>,
    message: MessageModel
): FindPositionToInsertResultModel = findInsertPosition(entries, message)

/** Whether message and other are shown as one group. */
internal fun ChatEntryUtils.isSameGroup(message: MessageModel, other: MessageModel?): Boolean = canGroup(message, other)

internal fun MessageModel.setShowHeader(show: Boolean) {
    isShowHeader = show
}

internal fun MessageModel.setShowFooter(show: Boolean) {
    isShowFooter = show
}

internal fun MessageModel.setEnabled(enabled: Boolean) {
    isEnabled = enabled
}

/** The card listener a card row's click goes to (CardViewHolder hands its CardActionListener). */
typealias CardClickHandler = CardActionListener

/**
 * Whether the message belongs to an advice thread: advice threads are group conversations, so
 * with the conversation id check this matches the handler's own (group) conversation.
 */
internal val uk.co.lanridor.zaldemex.model.MimMessage.isAdvice: Boolean
    get() = isGroupConversation
