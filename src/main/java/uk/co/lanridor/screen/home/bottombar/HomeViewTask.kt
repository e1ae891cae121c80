/*
 * Runs one of two home-screen UI actions on the view, chosen by index. Index 0 shows the popup
 * controller in the activity's fragment manager under tag "m", and any other index shows the
 * removed-from-team snackbar.
 */
package uk.co.lanridor.screen.home.bottombar

import mvp.MvpView
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper

class HomeViewTask(val view: MvpView, val index: Int) : Runnable {
    override fun run() {
        val homeView = view as HomeBottomBarActivity.HomeView
        when (index) {
            0 -> homeView.popupController.show(homeView.activity.supportFragmentManager, "m")
            else -> ErrorHelper.showSnackbar("HomeBottomBarActivity", homeView.coordinatorViewPagerContainer,
                homeView.activity.getString(R.string.error_removed_from_team))
        }
    }
}
