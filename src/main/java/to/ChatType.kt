package to

/** Other name of chat.ChatType. */
typealias ChatType = chat.ChatType
