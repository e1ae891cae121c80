package settings

/**
 * How a team's conversations or advice chats notify the user: normally, muted, or with the
 * critical, override and silenced levels the API sends.
 */
enum class NotificationSetting {
    NORMAL,
    MUTED,
    CRITICAL,
    OVERRIDE,
    SILENCED
}
