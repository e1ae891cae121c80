package editprofile

import androidx.activity.result.ActivityResultCallback

import w20.ConfirmCallback

import uk.co.lanridor.screen.gallery.ImportPhotoContract

internal class AvatarPhotoCallback(private val presenterProvider: EditUserProfileView) : ConfirmCallback,
  ActivityResultCallback<ImportPhotoContract.Result?> {

  override fun onRetryClicked() = presenterProvider.presenter.loadUser()

  /**
   * Only the first item's pair is passed on. An empty or missing result leaves the avatar untouched.
   */
  override fun onActivityResult(result: ImportPhotoContract.Result?) {
    result?.items?.firstOrNull()?.let { image ->
      presenterProvider.presenter.requestUpdateAvatar(image.first, image.second)
    }
  }
}
