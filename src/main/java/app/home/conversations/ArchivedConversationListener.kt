package app.home.conversations

/** The archived conversation rows' click listener: conversations.CardsFragment. */
typealias ArchivedConversationListener = conversations.CardsFragment
