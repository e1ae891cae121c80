package app.imageviewer

import android.graphics.Bitmap
import app.ui3.ImageUtil
import uk.co.lanridor.screen.imageviewer.ImageViewerAction

/** The image viewer closed with no edit made. */
object NotEdited : ImageViewerAction()

/** The viewer's save names the file, and reads the image, through its ImageUtil. */
fun ImageUtil.createTimestampedFileName(): String? = ImageUtil.createTimestampedFileName()
fun ImageUtil.loadScaledBitmap(path: String): Bitmap? = ImageUtil.prepareBitmap(path)

/** The id the viewer deletes the image under. */
val PhotoItem.imageId: String get() = imageId()

/** Shared image viewer actions. */
object ImageViewerActions {
    @JvmField
    val notEdited: ImageViewerAction = NotEdited
}
