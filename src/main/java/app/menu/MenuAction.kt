package app.menu

/** An entry of a bottom-sheet menu (its title, action and icon). */
typealias MenuAction = chat.view.ChatAction
