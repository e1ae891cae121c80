package app.mapper

/**
 * The kind of a system message (subject json/system) in a group conversation.
 */
enum class ChatEventType {
    Invite,
    AffiliationChange
}
