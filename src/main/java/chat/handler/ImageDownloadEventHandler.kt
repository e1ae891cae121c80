package chat.handler

/** Events of an image message row: saving the image to the gallery. */
interface ImageDownloadEventHandler {
    fun saveImageToGallery(imageUrl: String?)
}
