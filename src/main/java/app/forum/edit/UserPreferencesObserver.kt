/*
 * Finishes saving an existing team once its preferences are stored. If the current session can
 * edit, the team goes through updateTeamTask. Otherwise updateTeamUseCase runs, watched by an
 * UpdateResultObserver in WRITE mode.
 */
package app.forum.edit

import app.forum.EditMode
import io.reactivex.observers.DisposableSingleObserver
import logging.Logger
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.teams.UserPreferencesModel

/**
 * Handles the result of updating the team user preferences and then updates the team.
 */
class UserPreferencesObserver(
    val viewModel: EditTeamViewModel,
    val team: TeamModel
) : DisposableSingleObserver<UserPreferencesModel>() {
    override fun onError(exception: Throwable) {
        // A failure here ends the chain: the team itself is never updated, and a message-less
        // error posts null.
        viewModel.writeState.value = exception.message?.let {
            ViewState.Error(it)
        }
    }

    override fun onSuccess(data: UserPreferencesModel) {
        val logger = Logger.Default
        logger.tag(TAG)
        logger.log(4, null, "updateUserPreferences: onSuccess")
        with(viewModel) {
            // canEdit is read when the preferences call succeeds, not when saveTeam was called.
            if (sessionStore.current().canEdit) updateTeam(team, EditMode.WRITE)
            else {
                val result = updateTeamUseCase.run(team)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                val observer = UpdateResultObserver(EditMode.WRITE, this)
                result.subscribe(observer)
                subscriptions.add(observer)
            }
        }
    }

    companion object {
        private const val TAG = "EditForumActivity"
    }
}
