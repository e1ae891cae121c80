package chatactions

import chat.handler.ImageDownloadEventHandler

/** Events of an image message row: saving the image to the gallery. */
interface ImageDownloadListener : ImageDownloadEventHandler {
    fun sendImageToEmail(imageUrl: String)

    override fun saveImageToGallery(imageUrl: String?) {
        sendImageToEmail(imageUrl ?: return)
    }
}
