package imageviewer

import uk.co.lanridor.screen.imageviewer.ImageViewerAction

/** Closing the viewer with nothing edited: the screen finishes without a result. */
object ImageViewerResultNone : ImageViewerAction()
