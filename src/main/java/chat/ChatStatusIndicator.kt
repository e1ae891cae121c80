package chat

/** The name DispatchRunnable gives the conversation sync use case, app.chat.ui.ChatStatusIndicator. */
typealias ChatStatusIndicator = app.chat.ui.ChatStatusIndicator
