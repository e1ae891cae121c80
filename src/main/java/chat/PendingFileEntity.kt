package chat

/** Another name of app.conversation.PendingFileEntity. */
typealias PendingFileEntity = app.conversation.PendingFileEntity
