package app.imageviewer

import uk.co.lanridor.screen.imageviewer.ImageViewerAction

/** The viewer's own events about the image's title and its export by email. */
sealed class MessageSource : ImageViewerAction() {
    /** The new title was saved. */
    object TitleUpdated : MessageSource()

    /** Exporting needs the patient's consent first. */
    object ConsentRequired : MessageSource()

    /** The image is ready to send by email, under [id]. */
    data class EmailExportReady(val id: Any?) : MessageSource()
}
