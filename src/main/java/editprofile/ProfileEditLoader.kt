/*
 * Runs as a no-argument callback whose kind picks the action: 0 shows loading and deletes the
 * avatar, and any other kind shows a short photo-picker failure snackbar.
 */
package editprofile

import com.google.android.material.snackbar.Snackbar

import uk.co.lanridor.R

internal class ProfileEditLoader(private val host: EditUserProfileView, private val kind: Int) : () -> Unit {

  override fun invoke() {
    when (kind) {
      0 -> {
        val presenter = host.presenter
        presenter.view.showLoading()
        // The deletion's outcome goes to a ProfileResultHandler of kind 1.
        presenter.userRepository.deleteAvatar(ProfileResultHandler(presenter, 1))
      }
      else -> {
        val root = host.profileActivity.viewBinding.root
        Snackbar.make(
          root, root.resources.getText(R.string.photo_picker_failure), Snackbar.LENGTH_SHORT
        ).show()
      }
    }
  }
}
