package uk.co.lanridor.screen.imageeditor

import android.app.Activity
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import uk.co.lanridor.R
import uk.co.lanridor.screen.imageviewer.ImageViewerResult

/** Closes the editor with the edited image under "extra_result" (what ImageEditorContract reads). */
fun ImageEditorActivity.finishWithResult(result: ImageViewerResult) {
    setResult(Activity.RESULT_OK, Intent().putExtra("extra_result", result))
    finish()
}

/** Shows a save error over the image; an error without a message shows the common one. */
fun ImageEditorActivity.showSnackbar(message: String?) {
    Snackbar.make(editPaintView, message ?: getString(R.string.error_common_error_later), Snackbar.LENGTH_SHORT).show()
}
