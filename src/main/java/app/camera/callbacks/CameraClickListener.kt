/*
 * Handles clicks on the camera screen's buttons: caseIndex 0 switches between the default back and
 * front cameras, and any other index toggles the torch and its button icon. Both act directly on
 * the fragment's cameraController.
 */
package app.camera.callbacks

import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import uk.co.lanridor.R
import uk.co.lanridor.screen.camera.activity.TakePhotoFragment

class CameraClickListener(
    private val fragment: TakePhotoFragment,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (caseIndex) {

            0 -> {
                with(fragment) {
                    // Switches only when the other camera exists; a selector that is neither
                    // default camera is left unchanged, as is a device with only one of them.
                    if ((cameraController.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) && cameraController.hasCamera(
                            CameraSelector.DEFAULT_FRONT_CAMERA
                        )
                    ) {
                        cameraController.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                    } else if ((cameraController.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) && cameraController.hasCamera(
                            CameraSelector.DEFAULT_BACK_CAMERA
                        )
                    ) {
                        cameraController.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    }
                }

            }

            else -> {
                with(fragment) {
                    val camera = cameraController
                    val liveTorchState = camera.torchState
                    // The state is read once: ON shows ic_flash_off and turns the torch off, while
                    // OFF or a null state shows ic_flash_on and turns it on.
                    val newDrawableRes = when (liveTorchState.value) {
                        TorchState.ON -> R.drawable.ic_flash_off
                        else -> R.drawable.ic_flash_on
                    }
                    toggleTorchButton.setImageDrawable(requireContext().getDrawable(newDrawableRes))

                    camera.enableTorch(liveTorchState.value != TorchState.ON)
                }
            }
        }
    }
}
