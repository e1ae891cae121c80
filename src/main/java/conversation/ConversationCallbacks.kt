package conversation

/** The name ArchivedAdvicePresenter gives chat.ChatCallbacks. */
typealias ConversationCallbacks = chat.ChatCallbacks
