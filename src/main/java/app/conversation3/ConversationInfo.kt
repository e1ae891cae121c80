/*
 * Carries a conversation's title, creation and update timestamps, identifier and default tips, and
 * is Serializable so it can go through Java serialization.
 */
package app.conversation3

import java.io.Serializable

class ConversationInfo(val title: String,
                       val createdTimestamp: Long,
                       val updatedTimestamp: Long,
                       val mimConversationId: String,
                       val defaultTipsForRequestors: String) : Serializable
