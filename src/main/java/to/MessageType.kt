package to

/** The chat type a message is sent to (VideoCallClickListener sends DIRECT). */
typealias MessageType = chat.ChatType
