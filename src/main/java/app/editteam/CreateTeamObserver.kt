/*
 * Turns the outcome of the create-team call started in EditTeamViewModel.createTeam into
 * teamCreationState. Success carries the returned team and also logs a team_create analytics
 * event. Error carries the throwable.
 */
package app.editteam

import io.reactivex.observers.DisposableSingleObserver
import logging.log
import uk.co.lanridor.data.model.states.TeamCreationState
import uk.co.lanridor.data.model.ui.TeamModel

class CreateTeamObserver(private val viewModel: EditTeamViewModel) : DisposableSingleObserver<TeamModel>() {

    override fun onSuccess(team: TeamModel) {
        log("n").i("createTeam: onSuccess")
        viewModel.teamCreationState.value = TeamCreationState.Success(team)
        viewModel.eventTracker.logEvent("team_create")
    }

    override fun onError(e: Throwable) {
        log("n").e(e, "createTeam: onError: ")
        viewModel.teamCreationState.value = TeamCreationState.Error(e)
    }

}
