package binding

import android.net.Uri
import timber.log.Timber

/**
 * Receives the image loader's load failures (BackendRepository hands every Picasso failure here)
 * and reports each one to the log with the image address.
 */
open class ProgressImageBinding {

    open fun onImageLoadFailed(uri: Uri?, exception: Exception?) {
        Timber.tag(TAG).w(exception, "Image load failed: %s", uri)
    }

    companion object {
        private const val TAG = "ProgressImageBinding"
    }
}
