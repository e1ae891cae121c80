package notification

/**
 * How a team's conversations or advice chats notify the user.
 */
enum class NotificationMode {
    NORMAL,
    MUTED
}
