/*
 * Receives an image id, uploads the image at imageUri under that id, and hands completion to a
 * PhotoSendObserver built with the same chat and message id. Failures go to the sharer's
 * errorListener.
 */
package app.chat.background

import app.scheduler.MainSchedulers
import app.schedulers.IoSchedulers
import uk.co.lanridor.data.model.ui.chat.select.BaseSelectedChat
import uk.co.lanridor.zaldemex.model.MimMessageId

class UploadImageObserver(
    val sharer: ChatImageSharer,
    val imageUri: String,
    val chat: BaseSelectedChat,
    val messageId: MimMessageId
) : io.reactivex.observers.b_2<String>() {

    override fun onSuccess(imageId: String) {
        sharer.uploadImageUseCase
            .uploadImage(imageUri, imageId)
            .j(IoSchedulers.io)
            .f(MainSchedulers.mainScheduler())
            .h(PhotoSendObserver(sharer, imageId, chat, messageId))
    }

    /**
     * Skipped when no listener is set; unlike PhotoSendObserver, nothing is logged first.
     */
    override fun onError(e: Throwable) {
        (sharer.errorListener ?: return).reportError(e)
    }
}
