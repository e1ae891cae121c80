package uk.co.lanridor.data.model.usecase.mim

import uk.co.lanridor.data.model.ui.ChatReplyMessage

/**
 * This data class encapsulates the parameters required to send a reply message.
 *
 * It includes the details of the message being replied to and the content of the reply.
 *
 * @property chatReplyMessage The [ChatReplyMessage] object representing the message to which this reply is being sent.
 * @property message The content of the reply message as a String.
 */
data class SendReplyMessageParams(
    val chatReplyMessage: ChatReplyMessage,
    val message: String
)
