package chat.handler

import uk.co.lanridor.data.model.ui.MessageModel

/** Events of a text message row: its copy action. */
interface TextMessageEventHandler {
    fun copyMessage(messageModel: MessageModel)

    /** The copy action of the row's menu. */
    fun onCopy(messageModel: MessageModel) = copyMessage(messageModel)
}
