package app.chat.ui

/** The view model base whose Rx subscriptions end with it. */
typealias BaseViewModel = BaseChatViewModel
