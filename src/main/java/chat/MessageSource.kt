package chat

import android.view.View
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment

/**
 * Click listener of the chat screen's buttons; index names the button, in the order the view
 * binding wires them (0 to 8).
 */
class MessageSource(private val target: ChatBaseFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0, 8 -> target.onAttachToMessageDialogClicked()
            1 -> target.onGoToFirstUnreadMessageButton()
            2 -> target.onAttachCardButtonClicked()
            3 -> target.onShareGalleryPhotoButtonClicked()
            4 -> target.onShareVideoLinkButtonClicked()
            5 -> target.onAttachVideoButtonClicked()
            6 -> target.onAttachPhotoButtonClicked()
            else -> target.onShareFileButtonClicked()
        }
    }
}
