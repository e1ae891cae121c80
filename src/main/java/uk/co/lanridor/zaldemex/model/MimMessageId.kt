package uk.co.lanridor.zaldemex.model

/**
 * The stanza id of a sent chat message.
 */
data class MimMessageId(val id: String)
