package imageloading

/** Another name of the chat draft store (app.chat.sendmessage.ChatDraftStore), as the module registers it. */
typealias ImageLoader = app.chat.sendmessage.ChatDraftStore
