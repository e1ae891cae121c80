/*
 * Runs the copy listener or, for any other type, the reply handler for a right text holder,
 * passing the holder's model cast to MessageModel.
 */
package chat.messages.text

import uk.co.lanridor.data.model.ui.MessageModel

class RightMessageActionInvoker(
        val holder: TextMessageRightViewHolder,
        val actionType: Int
) : () -> Any {
    override fun invoke(): Any {
        when (actionType) {
            ACTION_COPY_MESSAGE_TYPE -> holder.copyListener?.onCopy(holder.model  as MessageModel)
            else -> holder.replyListener?.fragment?.replyHandler?.onReply(holder.model  as MessageModel)
        }

        return Unit
    }
}
