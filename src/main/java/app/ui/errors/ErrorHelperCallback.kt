package app.ui.errors

import app.forum.EditMode
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import w20.ConfirmCallback

/**
 * Retry on an edit screen's inline error, by kind: 1 an EditForumActivity (a new forum is created
 * again, an existing one reloads its members and, in WRITE mode, can be saved again); any other
 * kind an EditTeamActivity (a new team is created again, changes are saved again, otherwise the
 * team is loaded again).
 */
class ErrorHelperCallback(val kind: Int, val target: Any) : ConfirmCallback {

    override fun onRetryClicked() {
        when (kind) {
            1 -> {
                val activity = target as EditForumActivity
                when (activity.mode) {
                    EditMode.CREATE -> activity.createTeam()
                    else -> {
                        activity.getEditForumViewModel().loadTeamMembers(activity.forumId)
                        if (activity.mode == EditMode.WRITE) {
                            activity.canSave = true
                            activity.invalidateOptionsMenu()
                        }
                    }
                }
            }
            else -> {
                val activity = target as EditTeamActivity
                when {
                    activity.teamId == -1L -> activity.createTeam()
                    activity.hasMembersRemoved -> activity.updateTeam()
                    else -> activity.viewModel.loadTeam(activity.teamId)
                }
            }
        }
    }
}
