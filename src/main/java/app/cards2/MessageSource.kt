package app.cards2

/** The list loading callbacks the card list presenter reports to. */
typealias MessageSource = app.chat.ui.ChatLoadCallback
