package settings

/**
 * How a team's conversations or advice chats notify the user: normally, or muted.
 */
enum class NotificationSetting {
    NORMAL,
    MUTED
}
