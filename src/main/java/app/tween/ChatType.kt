package app.tween

/** Other name of chat.ChatType. */
typealias ChatType = chat.ChatType
