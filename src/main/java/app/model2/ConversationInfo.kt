/*
 * Gives read-only access to a conversation's id and display title.
 */
package app.model2

interface ConversationInfo {
    val conversationId: String

    val title: String
}
