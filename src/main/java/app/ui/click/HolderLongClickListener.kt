package app.ui.click

import android.view.View
import chat.imagemessage.LeftImageMessageViewHolder
import chat.imagemessage.RightImageMessageViewHolder
import chat.messages.text.TextMessageLeftViewHolder
import chat.messages.text.TextMessageRightViewHolder
import chat.reply.LeftReplyMessageViewHolder
import chat.reply.RightReplyMessageViewHolder

/**
 * A long press on a chat message row shows the row's action menu over the chat. kind names the
 * holder: 1 left image, 2 right image, 3 left reply, 4 right reply, 5 left text, 6 right text. An
 * image row offers its menu only once its picture is shown (longClickEnabled).
 */
class HolderLongClickListener(private val kind: Int, private val holder: Any) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (kind) {
            1 -> (holder as LeftImageMessageViewHolder).let {
                if (!it.longClickEnabled) return false
                it.bottomSheetMenu.show(it.rootView)
            }
            2 -> (holder as RightImageMessageViewHolder).let {
                if (!it.longClickEnabled) return false
                it.bottomSheetMenu.show(it.rootView)
            }
            3 -> (holder as LeftReplyMessageViewHolder).let { it.actionMenu.show(it.rootView) }
            4 -> (holder as RightReplyMessageViewHolder).let { it.actionMenu.show(it.rootView) }
            5 -> (holder as TextMessageLeftViewHolder).let { it.actionMenu.show(it.rootView) }
            else -> (holder as TextMessageRightViewHolder).let { it.actionMenu.show(it.rootView) }
        }
        return true
    }
}
