/*
 * Records, for each conversation and direction, when the last delivered and last read messages
 * were timestamped.
 */
package uk.co.lanridor.zaldemex.internal.database.entity

data class MarkerEntity(
    var conversationId: ConversationId,
    val isIncoming: Boolean,
    var lastDeliveredMessageTimestamp: Long,
    var lastReadMessageTimestamp: Long
)
