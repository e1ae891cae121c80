/*
 * Dispatches the profile-picture step's actions by a fixed number, as an (Any?) -> Unit: 0 starts
 * the avatar upload, 1 finishes, 2 opens the photo picker, 3 shows a prepared bitmap and any other
 * number renders an upload state. The argument's type depends on the action, so a wrong type for 3
 * or the fallback throws at the cast.
 */
package onboarding

import android.content.ActivityNotFoundException
import android.graphics.Bitmap

import com.google.android.material.snackbar.Snackbar

import logging.AppLogger

import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.UploadAvatarState
import uk.co.lanridor.screen.onboarding.ProfilePictureFragment

class ProfilePictureClickHandler(private val fragment: ProfilePictureFragment, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                fragment.viewModel.uploadPhoto()
            }
            1 -> {
                fragment.navigateToFinish()
            }
            2 -> {
                fragment.run {
                    val launcher = importPhotoLauncher
                    // When no activity can handle the picker, the failure is logged under the
                    // launcher's class name and a short snackbar is shown.
                    try {
                        launcher.launch(Unit)
                    } catch (e: ActivityNotFoundException) {
                        AppLogger.e(launcher.javaClass.simpleName, e.message ?: "")
                        Snackbar.make(dataBinding.buttonLayout, R.string.photo_picker_failure, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
            3 -> {
                fragment.run {
                    dataBinding.selectImage.isEnabled = true
                    dataBinding.previewImage.setImageBitmap(p1 as Bitmap)
                }
            }
            else -> {
                fragment.run {
                    // Progress shows only while Loading; Success hides it and moves on to the
                    // finish, and Error hides it and shows its message.
                    when (val value = p1 as UploadAvatarState) {
                        UploadAvatarState.Success -> {
                            setProgressVisible(false)
                            navigateToFinish()
                        }
                        is UploadAvatarState.Error -> {
                            setProgressVisible(false)
                            Snackbar.make(dataBinding.buttonLayout, value.message, Snackbar.LENGTH_SHORT).show()
                        }
                        UploadAvatarState.Loading -> setProgressVisible(true)
                    }
                }
            }
        }
    }
}
