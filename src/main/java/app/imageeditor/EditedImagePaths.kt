package app.imageeditor

import app.imageviewer.DisplayImageParams

/** The gallery image's other stored copy (its thumbnail), rewritten after an edit; null when it has none. */
val DisplayImageParams.originalPath: String?
    get() = thumbnailPath.takeIf { it.isNotEmpty() }
