package uk.co.lanridor.screen.chat.common.fragment.redesigned

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixtalia.domain.common.BaseModel
import listeners.MessageListener
import uk.co.lanridor.data.model.ui.MessageModel

/**
 * Message-level taps of the chat list: an image opens in the app that shows images, and a long
 * press on a link in a text copies the link.
 */
class MessageLifecycleHandler(val fragment: ChatBaseFragment) : MessageListener {

    override fun onImageClick(model: BaseModel?) {
        val imageUrl = (model as? MessageModel)?.imageUrl ?: return
        fragment.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(imageUrl), "image/*"))
    }

    /** A long press on a link copies it; the press is then consumed. */
    fun handleMessageLongClick(view: View, url: String): Boolean {
        fragment.copyToClipboard(uk.co.lanridor.R.string.chat_clipboard_clip_label, url)
        return true
    }
}
