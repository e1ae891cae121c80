/*
 * Runs one of two click actions on a PhotoTakenFragment. With dispatchId 0 it launches
 * ConfirmPhotoTask for the fragment's photo on the IO dispatcher, scoped to the view model. With
 * any other id it evicts the photo file from Picasso's cache and steps the navigator back. Both
 * branches end by disabling confirmButton and retakeButton, so those buttons stop taking taps.
 */
package app.camera.callbacks

import android.net.Uri
import android.view.View
import androidx.lifecycle.f1_2
import com.squareup.picasso.Picasso
import java.io.File
import kotlinx.coroutines.z_2
import uk.co.lanridor.screen.camera.activity.PhotoTakenFragment

class PhotoClickListener(
    val fragment: PhotoTakenFragment,
    val dispatchId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment = fragment
        when (dispatchId) {
            0 -> {
                val viewModel = fragment.viewModel

                val file = fragment.photoFile
                // Drops the first character of the file path, so /abc gives abc. photoFile must be
                // set here or the !! throws.
                val photoUuid = file!!.path.substring(1)

                z_2.v(f1_2.j(viewModel), kotlinx.coroutines.Dispatchers.IO, null, ConfirmPhotoTask(viewModel, photoUuid, null, 0), 2)
                val confirmButton = fragment.confirmButton
                confirmButton.isEnabled = false
                val retakeButton = fragment.retakeButton
                retakeButton.isEnabled = false
            }
            else -> {
                val picasso = Picasso.get()
                val file: File? = fragment.photoFile
                // A null photoFile throws before the Picasso cache or the navigator is touched.
                if (file == null) {
                    throw IllegalArgumentException("file == null")
                }
                picasso.invalidate(Uri.fromFile(file))
                val navigator = uf.b_2.p(fragment).b
                // Pops the current destination when the back stack is not empty
                if (!navigator.f.isEmpty()) {
                    val entry = navigator.f()!!
                    val destinationId = entry.d.a
                    if (navigator.k(destinationId, true, false)) {
                        navigator.b()
                    }
                }
                val confirmButton = fragment.confirmButton
                confirmButton.isEnabled = false
                val retakeButton = fragment.retakeButton
                retakeButton.isEnabled = false
            }
        }
    }
}
