/*
 * Receives the single result of creating a forum and posts it into creationState as a
 * TeamCreationState. ForumStateObserver action 0 renders that state.
 */
package app.forum.edit

import io.reactivex.observers.DisposableSingleObserver
import uk.co.lanridor.data.model.states.TeamCreationState
import uk.co.lanridor.data.model.ui.TeamModel

class ForumTeamCreationObserver(private val presenter: EditTeamViewModel): DisposableSingleObserver<TeamModel>(){
    override fun onError(e: Throwable) {
        // postValue is used, so these callbacks may run off the main thread.
        presenter.creationState.postValue(TeamCreationState.Error(e))
    }

    override fun onSuccess(model: TeamModel) {
        presenter.creationState.postValue(TeamCreationState.Success(model))
        presenter.eventTracker.trackEvent("forum_create")
    }
}
