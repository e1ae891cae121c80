package app.editteam

import io.branch.referral.BranchError
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

/** The invite link could not be made (kind 1): the screen shows the error and offers save again. */
class EditTeamLinkCallback(val activity: EditTeamActivity, val kind: Int) : (BranchError) -> Unit {
    override fun invoke(error: BranchError) {
        activity.hideProgressBar()
        activity.showErrorMessage(error.message)
        activity.isSaveVisible = true
        activity.invalidateOptionsMenu()
    }
}
