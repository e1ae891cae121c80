package menu.listeners

import android.view.MenuItem
import app.chat.ui.BaseActivity
import publicteam.PublicTeamListPresenter
import rx.DisposeUtils
import rx.SearchViewObservables
import search.QueryTextListener
import text.StringUtils
import uk.co.lanridor.R
import uk.co.lanridor.screen.select.chat.SelectChatActivity
import uk.co.lanridor.screen.selectpublicteam.SelectPublicTeamActivity
import uk.co.lanridor.screen.selectteam.simpleteam.SelectTeamActivity

/**
 * type decides which screen target must be: 0 CardsListToolbarView, 1 SelectChatActivity, 2
 * SelectPublicTeamActivity, any other value SelectTeamActivity. A mismatch throws
 * ClassCastException.
 */
class SearchMenuListener(
    val target: BaseActivity,
    val type: Int,
) : MenuItem.OnActionExpandListener {

    /**
     * Returning true lets the menu item expand. Both callbacks always return true.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                val cardsListView = target as CardsListToolbarView
                cardsListView.searchView?.setOnQueryTextListener(
                    QueryTextListener(
                        19,
                        cardsListView
                    )
                )
                return true
            }

            1 -> {
                val chatView = (target as SelectChatActivity).view
                val searchView = chatView.activity.searchView!!
                // Each expand builds a fresh query-text stream. Keep the assignment before
                // subscribeToSearch.
                val queryTextChanges = SearchViewObservables.queryTextChanges(searchView)
                val presenter = chatView.presenter()
                presenter.searchQueryObservable = queryTextChanges
                presenter.subscribeToSearch()
                return true
            }

            2 -> {
                val publicTeamActivity = target as SelectPublicTeamActivity
                publicTeamActivity.initSearch()
                publicTeamActivity.searchView?.setQueryHint(publicTeamActivity.getString(R.string.search_hint))
                return true
            }

            else -> {
                val simpleTeamView = (target as SelectTeamActivity).view
                val queryTextChanges = SearchViewObservables.queryTextChanges(simpleTeamView.activity.searchView)
                val presenter = simpleTeamView.presenter
                presenter.searchQueryObservable = queryTextChanges
                presenter.subscribeToSearch()
                return true
            }
        }
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                val cardsListView: CardsListToolbarView = target as CardsListToolbarView
                val viewModel = cardsListView.viewModel()
                // Collapsing resets the cards search query to an empty string.
                viewModel.searchQuery.setValue(StringUtils.trim("").toString())
                return true
            }

            1 -> {
                val chatView = (target as SelectChatActivity).view
                chatView.presenter().applySearchQuery(null)
                return true
            }

            2 -> {
                val publicTeamActivity = target as SelectPublicTeamActivity
                val fragment = publicTeamActivity.listFragment()
                // listFragment may be null. In that case only the activity's searchQuery is
                // cleared.
                if (fragment != null) {
                    val presenter = fragment.presenter() as PublicTeamListPresenter
                    // The running search is disposed first. Only then is the data source query
                    // cleared and the list reloaded from page 0.
                    val searchDisposable = presenter.searchDisposable
                    if (searchDisposable != null) {
                        DisposeUtils.dispose(searchDisposable)
                    }
                    presenter.dataSource.setSearchQuery(null)
                    presenter.loadPage(0)
                }
                publicTeamActivity.searchQuery = null
                return true
            }

            else -> {
                val presenter = (target as SelectTeamActivity).view.presenter
                // All search state is cleared before loadPage(0), so the reload starts from an
                // unfiltered first page.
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
