/*
 * Handles search queries and availability changes for the user-and-team selection screen. accept
 * casts the held object to the presenter, while updateAvailability casts the same object to the
 * activity, so each method works only when that object is the matching type. Searches clear
 * earlier subscriptions, show progress and pass the text to the presenter.
 */
package uk.co.lanridor.screen.select

import android.view.View
import applog.AppLog
import functional.Consumer
import app.support.SessionHandle
import search.events.SearchViewQueryTextEvent
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.screen.select.SelectUserAndTeamActivity.SelectUserAndTeamView

class SelectUserAndTeamSearchHandler (val selectUserAndTeamActivity: Any): SessionHandle, Consumer<SearchViewQueryTextEvent> {
    override fun accept(searchViewQueryTextEvent: SearchViewQueryTextEvent) {
        val presenter = selectUserAndTeamActivity as SelectUserAndTeamPresenter
        val searchText: String = searchViewQueryTextEvent.queryText.toString()
        // A non-empty query turns pagination off, and the flag is forced off again at the end. For
        // example, a first empty query with pagination on is skipped, but every later query runs,
        // even an empty one.
        if (searchText.isNotEmpty()) presenter.paginationEnabled = false
        if (!presenter.paginationEnabled) {
            (presenter.view as SelectUserAndTeamView).disposables.clear()
            (presenter.view as SelectUserAndTeamView).progressBar.visibility = View.VISIBLE
            val tree = AppLog.tree
            tree.tag("SelectUserAndTeamPres")
            tree.log(4, null, "subscribeSearchObservable: $searchText")
            presenter.searchTextChanged(searchText)
        }
        presenter.paginationEnabled = false

    }

    /**
     * Only the first matching entry in each list is updated and redrawn. Ids that match nothing
     * change nothing, and a null id only matches entries whose identity is null.
     */
    override fun updateAvailability(idToChange: Long?, newAvailability: Availability) {
        val selectView = (selectUserAndTeamActivity as SelectUserAndTeamActivity).selectView
        // Find the user with this id
        var position = 0
        // If no user matches, position ends at userItems.size and no row is redrawn.
        for (item in selectView.userItems) {
            if (item is UserModel && item.identity == idToChange) {
                // change availability
                item.setStatus(newAvailability)
                break
            }
            position++
        }
        // Redraw the item
        if (position < selectView.userItems.size) selectView.userAdapter.notifyItemChanged(position)
        // Team rows are redrawn inside the loop through the assignee adapter, and only entries
        // that are UserModel can match.
        position = 0
        for (item in selectView.teamItems) {
            if (item is UserModel && item.identity == idToChange) {
                // change availability
                item.setStatus(newAvailability)
                selectView.assigneeAdapter.notifyItemChanged(position)
                break
            }
            position++
        }
    }


}
