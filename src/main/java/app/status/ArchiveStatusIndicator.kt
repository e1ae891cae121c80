package app.status

/** The name MimClient gives the conversations' sync use case it injects for the archive. */
typealias ArchiveStatusIndicator = app.chat.ui.ChatStatusIndicator
