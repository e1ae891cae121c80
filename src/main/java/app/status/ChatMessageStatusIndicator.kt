package app.status

/** The name MimClient gives the conversations' sync use case it injects for chat messages. */
typealias ChatMessageStatusIndicator = app.chat.ui.ChatStatusIndicator
