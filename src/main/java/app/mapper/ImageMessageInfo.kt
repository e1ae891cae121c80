/*
 * Holds conversation fields together with a MimMessageId and an imageId, none of them nullable.
 */
package app.mapper

import uk.co.lanridor.zaldemex.model.MimMessageId

class ImageMessageInfo(
    val conversationId: String,
    val unread: Boolean,
    val recipientDisplayName: String,
    val subject: String,
    val messageId: MimMessageId,
    val imageId: String
)
