package chat

/**
 * The kind of conversation a chat message belongs to.
 */
enum class ChatType {
    DIRECT,
    TEAM,
    FORUM,
    ADVICE,
    PAGER
}
