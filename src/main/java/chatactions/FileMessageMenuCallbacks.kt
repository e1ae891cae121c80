package chatactions

import chat.handler.FileMessageEventHandler

/** The action menu of a file message row: the message picked for deletion. */
interface FileMessageMenuCallbacks : FileMessageEventHandler {
    fun onMessageIdSelected(messageId: String)

    override fun deleteFile(messageId: String) = onMessageIdSelected(messageId)
}
