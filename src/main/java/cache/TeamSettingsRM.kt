/*
 * Conversation and advice notification settings held as strings, keyed by id, with a stored
 * timestamp.
 */
package cache

data class TeamSettingsRM(
    val id: Long,
    val conversationNotifications: String,
    val adviceNotifications: String,
    val storedTimestamp: Long
)
