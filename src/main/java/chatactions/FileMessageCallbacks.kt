package chatactions

import chat.handler.FileMessageEventHandler

/** Events of a file message row: opening the attachment at [url] (a local path when isLocal). */
interface FileMessageCallbacks : FileMessageEventHandler {
    fun openAttachment(url: String, isLocal: Boolean, fileName: String, mimeType: String)

    override fun openFile(id: String, isDownloaded: Boolean, filename: String, mimeType: String) =
        openAttachment(id, isDownloaded, filename, mimeType)
}
