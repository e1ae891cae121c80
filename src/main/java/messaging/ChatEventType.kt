package messaging

/**
 * Kind of a stored system message; map() gives the type the client hands to the app.
 */
enum class ChatEventType {
    THIS_USER_ADDED_TO_CHAT,
    AFFILIATION_CHANGE;

    fun map(): app.mapper.ChatEventType = when (this) {
        THIS_USER_ADDED_TO_CHAT -> app.mapper.ChatEventType.Invite
        AFFILIATION_CHANGE -> app.mapper.ChatEventType.AffiliationChange
    }
}
