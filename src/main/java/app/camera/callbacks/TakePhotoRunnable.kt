/*
 * Runs camera-screen UI steps: caseIndex 0 sets which control buttons are visible, and any other
 * index finishes a capture by hiding the progress bar and navigating to the taken-photo screen
 * with the photo's file Uri.
 */
package app.camera.callbacks

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import uk.co.lanridor.R
import uk.co.lanridor.screen.camera.activity.TakePhotoFragment

class TakePhotoRunnable(
    private val fragment: TakePhotoFragment,
    private val caseIndex: Int,
) : Runnable {

    override fun run() {

        when (caseIndex) {

            0 -> {
                with(fragment) {
                    // The switch button appears only when both front and back cameras exist; the
                    // torch button depends on the system flash feature, not on the selected
                    // camera.
                    toggleCameraButton.isVisible =
                        cameraController.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) &&
                            cameraController.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                    toggleTorchButton.isVisible = requireActivity().packageManager
                        .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                }
            }

            else -> {
                with(fragment) {
                    progressBar.isVisible = false
                    // The Uri is stored under the key "uri" in the navigation arguments.
                    val uri = Uri.fromFile(photoFile)
                    val arguments = Bundle()
                    arguments.putParcelable("uri", uri)
                    findNavController().navigate(
                        R.id.action_take_photo_to_photo_taken,
                        arguments,
                        null
                    )
                }
            }
        }
    }
}
