package app.imageeditor

import android.graphics.Bitmap
import app.ui3.ImageUtil
import uk.co.lanridor.screen.imageeditor.ImageEditorState

/** The same state with loading shown or hidden. */
internal fun ImageEditorState.copyWithLoading(isLoading: Boolean): ImageEditorState = copy(isLoading = isLoading)

/** The image at [path], scaled and turned upright for display; null when it can't be read. */
internal fun ImageUtil.loadScaledBitmap(path: String): Bitmap? = ImageUtil.prepareBitmap(path)
