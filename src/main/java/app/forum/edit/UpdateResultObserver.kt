/*
 * Turns the outcome of a team update into view state. Success marks the state that matches the
 * edit mode. A failure goes to writeState whatever the mode.
 */
package app.forum.edit

import app.forum.EditMode
import io.reactivex.observers.DisposableSingleObserver
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.data.model.ui.TeamModel

class UpdateResultObserver(
    val mode: EditMode,
    val viewModel: EditTeamViewModel
) : DisposableSingleObserver<TeamModel>() {

    override fun onError(exception: Throwable) {
        // A failure without a message posts null rather than an error state.
        viewModel.writeState.value = exception.message?.let {
            ViewState.Error(it)
        }
    }

    override fun onSuccess(data: TeamModel) {
        with(viewModel) {
            when (mode) {
                EditMode.WRITE -> writeState.value = ViewState.Success
                EditMode.READ_ONLY -> readOnlyState.value = ViewState.Success
                else -> {}
            }
        }
    }

}
