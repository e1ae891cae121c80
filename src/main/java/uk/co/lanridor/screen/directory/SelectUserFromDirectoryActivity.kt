/*
 * Shows a two-tab pager for choosing a user from a directory, one tab for my organisation and one
 * for the full directory. Both tab fragments get the same inactive-user id and search query from
 * the intent extras. The options menu holds a search view. When a starting query is present, a
 * search runs 100 ms after the menu is built, and its observer is registered on the holder's
 * composite disposable so onPause can cancel it. Changing page stops the other tab's pending load
 * and syncs the search view with searchQuery. onResume re-subscribes the visible fragment to query
 * changes, which keep searchQuery current.
 */
package uk.co.lanridor.screen.directory

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import butterknife.OnPageChange
import app.chat.ListLoadingPresenter
import completable.EmptyCompletable
import app.core.TaggedHolder
import disposable.DisposableUtils
import extras.IntentExtras
import fulldirectory.FullDirectoryFragment
import logging.Logger2
import myorganisation.MyOrganisationFragment
import query.SearchQueryObserver
import scheduling.SchedulerProvider
import app.scheduler.Schedulers
import directory.search.DirectorySearchObserver
import directory.search.TabPage
import uk.co.lanridor.R
import helpers.ImageFileHelper
import java.util.concurrent.TimeUnit

class SelectUserFromDirectoryActivity : BasePagerActivity() {

    /**
     * Ordinals match the order of the list from getTabs: MY_ORGANISATION is page 0 and
     * FULL_DIRECTORY is page 1, and onPageSelected and onResume compare page positions against
     * them.
     */
    enum class DirectoryTab {
        MY_ORGANISATION,
        FULL_DIRECTORY,
    }

    lateinit var myOrganisationFragment: MyOrganisationFragment
    lateinit var fullDirectoryFragment: FullDirectoryFragment

    lateinit var searchMenuItem: MenuItem
    lateinit var searchView: SearchView
    lateinit var presenter: TaggedHolder
    /**
     * Null means no query. onPageSelected then collapses the search view. An empty string is not
     * null, so it expands the view instead.
     */
    @JvmField
    var searchQuery: String? = null

    private val searchExpandListener = SearchMenuListener(this)

    /**
     * Assigns the lateinit fragment fields and searchQuery, so onPageSelected and onResume only
     * work once this has run. A missing inactive-user id becomes -1 and a missing query becomes
     * null.
     */
    override fun getTabs(): List<TabPage> {
        val inactiveUserId = IntentExtras.getLong(intent.extras, "EXTRA_INACTIVE_USER_ID", -1L)
        searchQuery = IntentExtras.getString("EXTRA_SEARCH_QUERY", null, intent.extras)
        myOrganisationFragment = getMyOrganisationFragment(inactiveUserId, searchQuery)
        fullDirectoryFragment = getFullDirectoryFragment(inactiveUserId, searchQuery)

        return listOf(
            TabPage(myOrganisationFragment, getString(R.string.directory_tab_my_organisation)),
            TabPage(fullDirectoryFragment, getString(R.string.directory_tab_full_directory))
        )
    }

    /**
     * When the extras are null, the redirect is requested but the method carries on, calling
     * setTitleResource with 0 and still creating the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        var titleResource = 0
        if (extras == null) {
            IntentExtras.redirectToErrorScreen(this)
        } else {
            try {
                // Bundle.getInt returns 0 when the key is absent, so a missing title gives the
                // same 0 as the null-extras case.
                titleResource = extras.getInt("EXTRA_TITLE")
            } catch (e: IllegalArgumentException) {
                Logger2.log(
                    "BundleUtils",
                    "IllegalArgumentException during getInt for key EXTRA_TITLE. Redirecting to error screen."
                )
                IntentExtras.redirectToErrorScreen(this)
            }
        }
        setTitleResource(titleResource)
        appBar.outlineProvider = null

        presenter = TaggedHolder(this, SchedulerProvider.getInstance())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_common_search, menu)
        searchMenuItem = menu.findItem(R.id.search)
        searchView = searchMenuItem.actionView as SearchView
        searchMenuItem.setOnActionExpandListener(searchExpandListener)

        setDefaultTabPosition()

        // Copied into a local so the smart-cast non-null value is what the observer receives, even
        // if the field changes later.
        val searchQueryValue = searchQuery
        if (!searchQueryValue.isNullOrEmpty()) {
            // run the initial search after a short delay on the main thread
            val searchObserver = DirectorySearchObserver(presenter, searchQueryValue)
            EmptyCompletable.INSTANCE.delay(100L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.mainScheduler())
                .subscribe(searchObserver)
            // Registering the observer here lets clear cancel it.
            (presenter.second as io.reactivex.disposables.CompositeDisposable).add(searchObserver)
        }
        return true
    }

    /**
     * Any failure or absence gives -1, which leaves the pager's current tab alone. For example,
     * EXTRA_TAB_POSITION 1 selects the full directory tab.
     */
    private fun setDefaultTabPosition() {
        val extras = intent.extras
        val position = if (extras != null) {
            try {
                extras.getInt("EXTRA_TAB_POSITION", -1)
            } catch (e: IllegalArgumentException) {
                Logger2.log(
                    "BundleUtils",
                    "IllegalArgumentException during getInt for key EXTRA_TAB_POSITION. Returning default value: -1"
                )
                -1
            }
        } else {
            -1
        }
        if (position != -1) {
            // getTabAt returns null for an out-of-range index, so a bad position selects nothing.
            tabLayout.getTabAt(position)?.select()
        }
    }

    @OnPageChange
    fun onPageSelected(position: Int) {
        // Only page 0 counts as my organisation, so any other position disposes that tab's load.
        if (position == DirectoryTab.MY_ORGANISATION.ordinal) {
            (fullDirectoryFragment.presenter as ListLoadingPresenter).disposable?.let { DisposableUtils.dispose(it) }
        } else {
            (myOrganisationFragment.presenter as ListLoadingPresenter).disposable?.let { DisposableUtils.dispose(it) }
        }

        if (searchQuery == null) {
            searchMenuItem.collapseActionView()
            return
        }

        searchMenuItem.expandActionView()
        searchView.setQuery(searchQuery, false)
    }

    override fun onPause() {
        presenter.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The menu may not exist yet on the first resume, so the lateinit check avoids touching an
        // unassigned searchMenuItem.
        if (::searchMenuItem.isInitialized && searchMenuItem.isActionViewExpanded) {
            val fragment =
                if (viewPager.currentItem == DirectoryTab.MY_ORGANISATION.ordinal) {
                    myOrganisationFragment
                } else {
                    fullDirectoryFragment
                }
            // Only the fragment on screen is subscribed. Each change to the search text is written
            // back into searchQuery, which onPageSelected then restores on the next tab.
            fragment.subscribe(
                SearchQueryObserver(ImageFileHelper.searchQueryChanges(searchView)) { text ->
                    searchQuery = text.toString()
                }
            )
        }
    }

    /**
     * Because super is not called, nothing is added to outState by this activity or its base
     * classes.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // state is intentionally not saved
    }

    /**
     * Uses the same argument keys as getMyOrganisationFragment, so both fragments read their
     * arguments the same way.
     */
    private fun getFullDirectoryFragment(inactiveUserId: Long, searchQuery: String?): FullDirectoryFragment {
        val fullDirectoryFragment = FullDirectoryFragment()
        val fullDirectoryBundle = Bundle()
        fullDirectoryBundle.putLong("ARG_INACTIVE_USER_ID", inactiveUserId)
        fullDirectoryBundle.putString("ARG_SEARCH_QUERY", searchQuery)
        fullDirectoryFragment.arguments = fullDirectoryBundle
        return fullDirectoryFragment
    }

    private fun getMyOrganisationFragment(inactiveUserId: Long, searchQuery: String?): MyOrganisationFragment {
        val myOrganisationFragment = MyOrganisationFragment()
        val myOrganisationBundle = Bundle()
        myOrganisationBundle.putLong("ARG_INACTIVE_USER_ID", inactiveUserId)
        myOrganisationBundle.putString("ARG_SEARCH_QUERY", searchQuery)
        myOrganisationFragment.arguments = myOrganisationBundle
        return myOrganisationFragment
    }

    companion object {
        /**
         * Evaluates to 0, the my organisation page.
         */
        @JvmField
        val DEFAULT_TAB_POSITION = DirectoryTab.MY_ORGANISATION.ordinal
    }
}
