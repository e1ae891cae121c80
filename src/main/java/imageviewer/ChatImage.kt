package imageviewer

/** An image sent in a chat (app.imageviewer.ChatImage): exported by its chat. */
typealias ChatImage = app.imageviewer.ChatImage
