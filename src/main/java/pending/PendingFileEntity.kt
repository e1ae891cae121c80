package pending

/** A file message waiting to be uploaded and sent. */
typealias PendingFileEntity = app.conversation.PendingFileEntity
