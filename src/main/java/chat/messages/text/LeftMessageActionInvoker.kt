/*
 * A function object that, when invoked, runs the copy or reply callback for the message currently
 * held by a left text holder.
 */
package chat.messages.text

import uk.co.lanridor.data.model.ui.MessageModel

internal const val ACTION_COPY_MESSAGE_TYPE = 0
internal const val ACTION_REPLY_MESSAGE_TYPE = 1

class LeftMessageActionInvoker(
        val holder: TextMessageLeftViewHolder,
        val actionType: Int
) : () -> Any {
    override fun invoke(): Any {
        when (actionType) {
            // Any type other than copy falls through to reply, and a null listener or handler
            // skips the call.
            ACTION_COPY_MESSAGE_TYPE -> holder.copyListener?.onCopy(holder.model as MessageModel)
            else -> holder.replyListener?.fragment?.replyHandler?.onReply(holder.model as MessageModel)
        }

        return Unit
    }
}
