package app.chats

/** The update-profile pop-up's answer buttons (kind 0 "No", 1 "Yes"), as the pop-up observer names them. */
typealias PopUpButtonListener = ProfileUpdateAction
