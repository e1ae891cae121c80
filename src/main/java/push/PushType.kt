package push

/** The "type" values of a push that the messaging service posts a notification for. */
enum class PushType {
    CARD_ASSIGNMENT,
    NOTIFICATIONS_ENABLED,
    PAGER_UNASSIGNED,
    UNKNOWN
}
