package chat.handler

import android.view.ViewGroup
import bottomsheet.BottomSheetMenu
import uk.co.lanridor.data.model.ui.MessageModel

/** Events of a file message row: opening the file, its action menu and deleting it. */
interface FileMessageEventHandler {
    fun openFile(id: String, isDownloaded: Boolean, filename: String, mimeType: String)

    fun deleteFile(messageId: String)

    /** A tap on the file box opens the file the message carries; the viewer fetches it. */
    fun onFileElementClick(messageModel: MessageModel?) {
        val file = messageModel?.chatFileWrapper?.file ?: return
        openFile(file.id, false, file.filename, file.type)
    }

    fun onFileDelete(messageModel: MessageModel?) {
        val id = messageModel?.id ?: return
        deleteFile(id)
    }

    /** Shows the row's action menu over the chat. */
    fun onMenuShow(rootView: ViewGroup, menu: BottomSheetMenu) {
        menu.show(rootView)
    }
}
