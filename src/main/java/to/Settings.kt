package to

/** The chat type a send-message presenter reports for its messages (getChatSettings); other name of chat.ChatType. */
typealias Settings = chat.ChatType
