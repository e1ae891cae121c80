/*
 * Drives the team-selection search from the menu item's expand and collapse events. Expanding
 * feeds the search view's query changes to the presenter and subscribes. Collapsing disposes that
 * subscription, clears the search state and reloads page 0.
 */
package menu.listeners

import android.view.MenuItem
import app.chat.ui.BaseActivity
import rx.SearchViewObservables
import uk.co.lanridor.screen.selectteam.simpleteam.SelectTeamActivity

class SearchMenuListener(
    val target: BaseActivity,
    val type: Int,
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        // Only an else branch exists, so type is ignored. target must be a SelectTeamActivity, or
        // this throws ClassCastException.
        when (type) {
            else -> {
                val simpleTeamView = (target as SelectTeamActivity).view
                val queryTextChanges = SearchViewObservables.queryTextChanges(simpleTeamView.activity.searchView)
                val presenter = simpleTeamView.presenter
                // The observable must be set before subscribeToSearch, which subscribes to it.
                presenter.searchQueryObservable = queryTextChanges
                presenter.subscribeToSearch()
                return true
            }
        }
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        when (type) {
            else -> {
                val presenter = (target as SelectTeamActivity).view.presenter
                // shouldReset is set before loadPage(0), and returning true lets the menu item
                // collapse.
                presenter.shouldReset = true
                presenter.searchDisposable.dispose()
                presenter.searchActive = false
                presenter.searchQuery = null
                presenter.loadPage(0)
                return true
            }
        }
    }
}
