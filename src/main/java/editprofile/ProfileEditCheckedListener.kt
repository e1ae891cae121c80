/*
 * Writes a switch's checked state into the presenter's user model: kind 0 sets showPhoneNumber,
 * every other kind sets showEmail, and a null model ignores it.
 */
package editprofile

import android.widget.CompoundButton

internal class ProfileCheckedListener(private val host: EditUserProfileView, private val kind: Int) :
  CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    when (kind) {
      0 -> host.presenter.userModel?.showPhoneNumber = isChecked
      else -> host.presenter.userModel?.showEmail = isChecked
    }
  }
}
