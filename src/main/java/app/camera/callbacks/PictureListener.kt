package app.camera.callbacks

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.view.isVisible
import uk.co.lanridor.screen.camera.activity.TakePhotoFragment

/**
 * The capture button's save callback (on the fragment's main executor): a saved photo opens the
 * photo-taken screen through TakePhotoRunnable of the given kind; a failed one clears the progress.
 */
class PictureListener(
    private val kind: Int,
    private val fragment: TakePhotoFragment,
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        TakePhotoRunnable(fragment, kind).run()
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("TakePhotoFragment", "Photo capture failed", exception)
        fragment.progressBar.isVisible = false
    }
}
