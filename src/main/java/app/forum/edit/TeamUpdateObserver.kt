package app.forum.edit

import app.forum.EditMode
import io.reactivex.observers.DisposableSingleObserver
import uk.co.lanridor.data.model.ui.TeamModel

/**
 * The result of a join (READ_ONLY) or leave (WRITE) made through the Rx team update: a join is
 * reported at once; a leave goes on to remove the members queued in removedMembers.
 */
class TeamUpdateObserver(private val mode: EditMode, private val viewModel: EditTeamViewModel) :
    DisposableSingleObserver<TeamModel>() {

    override fun onSuccess(team: TeamModel) {
        if (mode != EditMode.READ_ONLY && viewModel.removedMembers.isNotEmpty()) {
            viewModel.updateMembers(mode)
        } else {
            viewModel.notifyMode(mode)
        }
    }

    override fun onError(e: Throwable) {
        viewModel.errorState.value = e
    }
}
