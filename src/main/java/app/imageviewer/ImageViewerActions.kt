package app.imageviewer

import uk.co.lanridor.screen.imageviewer.ImageViewerAction

/** The image viewer closed with no edit made. */
object NotEdited : ImageViewerAction()

/** Shared image viewer actions. */
object ImageViewerActions {
    @JvmField
    val notEdited: ImageViewerAction = NotEdited
}
