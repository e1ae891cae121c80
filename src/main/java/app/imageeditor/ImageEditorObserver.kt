/*
 * Drives the editor screen from its LiveData. With type 0, each state reloads the scaled bitmap
 * into the paint view and toggles the progress bar. With any other type, each action either
 * finishes the screen with the saved path as an OK result or shows an error snackbar. One class
 * serves both streams, so the casts in onChanged rely on the type matching the LiveData it
 * observes.
 */
package app.imageeditor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ff.Snackbar
import uk.co.lanridor.R
import uk.co.lanridor.screen.imageeditor.ImageEditorAction
import uk.co.lanridor.screen.imageeditor.ImageEditorActivity
import uk.co.lanridor.screen.imageeditor.ImageEditorState

/**
 * Observes the image editor: type 0 renders the [ImageEditorState],
 * any other type handles the one-off [ImageEditorAction]s.
 */
class ImageEditorObserver(
    val activity: ImageEditorActivity,
    val type: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                // A type paired with the wrong stream throws ClassCastException here.
                val state = value as ImageEditorState
                activity.editPaintView.setBitmap(
                    activity.lazyDependency.value.loadScaledBitmap(state.path)
                )
                activity.progressBar.isVisible = state.isLoading
            }
            else -> {
                when (val action = value as ImageEditorAction) {
                    is ImageEditorAction.ImageSaved -> {
                        val intent = Intent().apply {
                            // The caller receives the saved file's path as the result intent's
                            // data URI.
                            data = Uri.parse(action.path)
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                    is ImageEditorAction.Error -> {
                        // A null exception message falls back to the generic error string.
                        val message = action.message ?: activity.getString(R.string.error_common_error)
                        Snackbar.make(activity.editPaintView, message, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
