/*
 * Completes EditTeamViewModel.loadTeam. On success it marks loadingState as Success and publishes
 * the result to loadTeamResult. On failure it sets loadingState to Error and passes the throwable
 * to errorEvent.
 */
package app.editteam

import io.reactivex.observers.DisposableSingleObserver
import logging.log
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase

class LoadTeamObserver(private val viewModel: EditTeamViewModel) : DisposableSingleObserver<LoadTeamWithTeamMembersUseCase.Result>() {

    override fun onSuccess(response: LoadTeamWithTeamMembersUseCase.Result) {
        log("n").i("loadTeam: onSuccess")
        // loadingState is set first, so an observer reacting to loadTeamResult already sees
        // loading finished.
        viewModel.loadingState.value = ViewState.Success
        viewModel.loadTeamResult.value = response
    }

    override fun onError(e: Throwable) {
        log("n").e(e, "loadTeam: onError: ")
        viewModel.loadingState.value = ViewState.Error()
        viewModel.errorEvent.value = e
    }

}
