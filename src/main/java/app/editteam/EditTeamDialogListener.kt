package app.editteam

import android.content.DialogInterface
import logging.log
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

/**
 * Type 0 closes the screen without saving. Any other type leaves the team.
 */
class EditTeamDialogListener(private val activity: EditTeamActivity, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialogInterface.dismiss()
                activity.finish()
            }
            else -> {
                // leave team
                val viewModel = activity.viewModel
                val userBackendId = activity.preferences.getUserBackendId()
                val teamModel = activity.loadResult.teamModel
                log("n").i("leave team")
                // Leaving is an update with no added members and only the current user removed:
                // the team goes without the user (UpdateTeamObserver puts the id back on an error).
                teamModel.userIds.remove(userBackendId)
                viewModel.updateTeam(teamModel, emptyList(), listOf(userBackendId))
                dialogInterface.dismiss()
                // The screen finishes without waiting for the update result.
                activity.finish()
            }
        }

    }
}
