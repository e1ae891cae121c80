/*
 * Runs one menu action for a left reply holder: kind 0 copies the holder's current message, and
 * any other kind replies to it. Nothing happens when the matching listener is null.
 */
package chat.reply

import function.Factory
import uk.co.lanridor.data.model.ui.MessageModel

class LeftReplyActionRunnable(
    val holder: LeftReplyMessageViewHolder,
    val kind: Int,
) : Factory {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                holder.copyListener?.copyMessage(holder.model as MessageModel)
            }

            else -> {
                holder.replyListener?.let { replyListener ->
                    replyListener.fragment.replyHandler.replyTo(holder.model as MessageModel)
                }
            }
        }
        return Unit
    }
}
