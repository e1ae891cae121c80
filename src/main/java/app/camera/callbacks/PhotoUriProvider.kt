package app.camera.callbacks

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** The photo-taken screen's arguments: the file Uri of the photo, under the "uri" key. */
data class PhotoUriProvider(val uri: Uri) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoUriProvider {
            bundle.classLoader = PhotoUriProvider::class.java.classLoader
            require(bundle.containsKey("uri")) { "Required argument \"uri\" is missing" }
            val uri = requireNotNull(bundle.getParcelable<Uri>("uri")) { "Argument \"uri\" is null" }
            return PhotoUriProvider(uri)
        }
    }
}
