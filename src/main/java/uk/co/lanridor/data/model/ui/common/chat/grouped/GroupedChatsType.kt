package uk.co.lanridor.data.model.ui.common.chat.grouped

/** The sections of the grouped chats list. */
enum class GroupedChatsType {
    UNREAD,
    TEAM,
    FORUM,
    DIRECT,
    ADVICE,
}
