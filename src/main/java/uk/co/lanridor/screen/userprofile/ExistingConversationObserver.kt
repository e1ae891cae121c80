package uk.co.lanridor.screen.userprofile

/** The direct message button's observer of the existing-conversation lookup. */
typealias ExistingConversationObserver = DirectMessageObserver
