package uk.co.lanridor.screen.home.bottombar

import io.reactivex.observers.DisposableSingleObserver
import uk.co.lanridor.data.model.ui.TeamModel

/**
 * Observes the team load a team-assignment push starts: the team's chat opens on success, the
 * redirect error shows on failure. Progress is hidden only when the load showed it.
 */
class PatientLoadObserver(
    val presenter: HomeBottomBarPresenter,
    val isProgress: Boolean) : DisposableSingleObserver<TeamModel>() {

    override fun onSuccess(team: TeamModel) {
        if (isProgress) {
            presenter.hideProgress()
        }
        (presenter.view as HomeBottomBarActivity.HomeView).showTeam(team)
    }

    override fun onError(e: Throwable) {
        if (isProgress) {
            presenter.hideProgress()
        }
        (presenter.view as HomeBottomBarActivity.HomeView).showRedirectError()
    }
}
