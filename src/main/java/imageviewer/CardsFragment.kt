package imageviewer

/** The image the viewer shows (app.imageviewer.PhotoItem), as the image repository exports it. */
typealias CardsFragment = app.imageviewer.PhotoItem
