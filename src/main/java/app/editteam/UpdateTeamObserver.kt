/*
 * Handles the first step of the RxJava update path. Success chains to updateUserPreferences with
 * the same teamModel, so teamCreationState reaches Success only after that second call.
 */
package app.editteam

import io.reactivex.observers.DisposableSingleObserver
import logging.log
import uk.co.lanridor.data.model.states.TeamCreationState
import uk.co.lanridor.data.model.ui.TeamModel

class UpdateTeamObserver(private val viewModel: EditTeamViewModel, private val teamModel: TeamModel) : DisposableSingleObserver<TeamModel>() {

    override fun onSuccess(response: TeamModel) {
        log("n").i("updateTeam: onSuccess")
        viewModel.updateUserPreferences(teamModel)
    }

    override fun onError(e: Throwable) {
        log(  "n") .e(e, "updateTeam: onError: ")
        // Puts the current user's id back, undoing the removal EditTeamDialogListener makes before
        // a leave-team update.
        teamModel.getUserIds().add(viewModel.preferences.getUserBackendId())
        viewModel.teamCreationState.value = TeamCreationState.Error(e)
    }

}
