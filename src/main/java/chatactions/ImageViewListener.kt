package chatactions

import chat.handler.ImageMessageEventHandler

/** Events of an image message row: sending the chat image by email. */
interface ImageViewListener : ImageMessageEventHandler {
    fun refreshChat(advicePinCode: String)

    override fun sendImageByEmail(imageUrl: String?) {
        refreshChat(imageUrl ?: return)
    }
}
