package app.forum.edit

import io.reactivex.observers.DisposableSingleObserver
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase

/**
 * Publishes the loaded team with its members, or the error of loading it.
 */
class TeamMembersObserver(
    val viewModel: EditTeamViewModel
) : DisposableSingleObserver<LoadTeamWithTeamMembersUseCase.Result>() {

    /**
     * Failures go to errorState and results go to membersState, so the view observes them
     * separately.
     */
    override fun onError(t: Throwable) {
        viewModel.errorState.value = t
    }

    override fun onSuccess(data: LoadTeamWithTeamMembersUseCase.Result) {
        viewModel.membersState.value = data
    }
}
