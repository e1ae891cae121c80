/*
 * Restores the directory search UI when the observed source completes. A null query collapses the
 * search item, and otherwise the item is expanded with the query restored.
 */
package directory.search

import app.core.TaggedHolder
import uk.co.lanridor.screen.directory.SelectUserFromDirectoryActivity

class DirectorySearchObserver(val activity: TaggedHolder, val query: String?) :
    io.reactivex.observers.a_2(0) {
    override fun onError(e: Throwable) {}
    override fun onComplete() {

        val directoryActivity: SelectUserFromDirectoryActivity =
            activity.first as SelectUserFromDirectoryActivity
        val restoredQuery = query

        if (restoredQuery == null) {
            directoryActivity.searchMenuItem.collapseActionView()
        } else {
            directoryActivity.searchMenuItem.expandActionView()
            // Passing false puts the text back without submitting it.
            directoryActivity.searchView.setQuery(restoredQuery, false)
        }
    }
}
