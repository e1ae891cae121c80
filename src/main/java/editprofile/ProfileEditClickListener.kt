/*
 * Routes profile-screen clicks by kind. Most kinds open a selection screen for a result from the
 * presenter's activity, each with its own request code, while kind 2 shows the image actions menu
 * instead.
 */
package editprofile

import android.content.Intent
import android.view.View

import app.chat.ui.AppNavigation

import uk.co.lanridor.screen.select.affiliations.SelectAffiliationsActivity
import uk.co.lanridor.screen.select.interests.SelectInterestsActivity
import uk.co.lanridor.screen.select.speciality.SelectSpecialityActivity
import uk.co.lanridor.screen.selectorganisation.SelectOrganisationActivity
import uk.co.lanridor.screen.selectrole.SelectRoleActivity

internal class ProfileClickListener(private val host: EditUserProfileView, private val kind: Int) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (kind) {
      0 -> with(host.presenter.view.activity) { AppNavigation.startActivityForResult(this, Intent(this, SelectRoleActivity::class.java), 1852) }
      1 -> with(host.presenter.view.activity) {
        val intent = Intent(this, SelectOrganisationActivity::class.java)
        // The organisation picker is told this runs after login.
        intent.putExtra("EXTRA_IS_BEFORE_LOGIN", false)
        AppNavigation.startActivityForResult(this, intent, 1859)
      }
      // The menu is anchored to the host's rootView rather than the clicked view.
      2 -> host.profileImageActionsMenu.show(host.rootView)
      3 -> with(host.presenter.view.activity) { AppNavigation.startActivityForResult(this, Intent(this, SelectSpecialityActivity::class.java), 1860) }
      4 -> {
        val presenter = host.presenter
        // Copied into an ArrayList so the current affiliations can go in the Intent; a null model
        // sends an empty list.
        val affiliations = ArrayList(presenter.userModel?.affiliations ?: emptyList())
        with(presenter.view.activity) {
          val intent = Intent(this, SelectAffiliationsActivity::class.java)
          intent.putExtra("EXTRA_SELECTED_AFFILIATIONS", affiliations)
          AppNavigation.startActivityForResult(this, intent, 1861)
        }
      }
      else -> {
        val presenter = host.presenter
        val interests = ArrayList(presenter.userModel?.interests ?: emptyList())
        with(presenter.view.activity) {
          val intent = Intent(this, SelectInterestsActivity::class.java)
          intent.putExtra("EXTRA_SELECTED_INTERESTS", interests)
          AppNavigation.startActivityForResult(this, intent, 1862)
        }
      }
    }
  }
}
