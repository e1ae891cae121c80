/*
 * Ends the update chain begun by UpdateTeamObserver by setting the shared teamCreationState to
 * Success or Error.
 */
package app.editteam

import io.reactivex.observers.DisposableSingleObserver
import logging.log
import uk.co.lanridor.data.model.states.TeamCreationState
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.teams.UserPreferencesModel

class UpdateUserPreferencesObserver(private val viewModel: EditTeamViewModel, private val teamModel: TeamModel) : DisposableSingleObserver<UserPreferencesModel>() {

    override fun onSuccess(userPreferencesModel: UserPreferencesModel) {
        log("n").i("updateUserPreferences: onSuccess")
        // Success carries the teamModel given at construction, which is the team passed to
        // updateTeam, rather than the preferences response.
        viewModel.teamCreationState.value = TeamCreationState.Success(teamModel)

    }

    override fun onError(e: Throwable) {
        log("n").e(e, "updateUserPreferences: onError: ")
        viewModel.teamCreationState.value = TeamCreationState.Error(e)
    }

}
