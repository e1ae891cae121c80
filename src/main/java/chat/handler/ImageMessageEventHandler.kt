package chat.handler

/** Events of an image message row: sending the image by email. */
interface ImageMessageEventHandler {
    fun sendImageByEmail(imageUrl: String?)
}
