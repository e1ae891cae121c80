/*
 * For type 0, returns parameters built from the activity. Any other type shows the invite-link
 * fetch error and returns Unit.
 */
package app.editteam

import app.support2.AppUtils
import uk.co.lanridor.R
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

class EditTeamInviteAction(private val activity: EditTeamActivity, private val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> AppUtils.parametersOf(activity)
            else -> {
                activity.showErrorMessage(activity.getString(R.string.invite_to_team_link_fetch_failed))
                Unit
            }
        }
    }
}
