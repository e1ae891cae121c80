package app.search.tabs

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import applog.AppLog
import com.ixtalia.search.view.SearchActivity
import java.io.Serializable
import java.util.Collections
import java.util.LinkedHashMap
import app.compose.content.GroupMembersFragment
import app.compose.content.RecentsFragment
import uk.co.lanridor.R
import android.os.Bundle

/**
 * This class is used to tie the tabs to the viewpager
 *
 * @property source The source of data for the adapter.
 * This will be either a [List<String>] of titles or a [SearchActivity].
 * @property items The fragments in the view pager.
 * This will be either a [List<Fragment>] or a map of fragments by their position.
 */
class SearchTabsAdapter : FragmentPagerAdapter {

    /**
     * Holds a List of titles when mode is 0 and a SearchActivity when mode is 1; every use casts
     * by mode, so the wrong type fails only at runtime.
     */
    var source: Any
    val items: Any
    /**
     * 0 is set by the list constructor and 1 by the activity constructor; every override below
     * branches on it.
     */
    val mode: Int

    /**
     * pass in a list of fragments and a list of labels
     */
    constructor(
        fm: FragmentManager,
        fragments: List<Fragment>,
        labels: List<String>
    ) : super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
        mode = 0
        // Both lists are wrapped read-only so the adapter cannot change them; they stay views of
        // the caller's lists.
        source = Collections.unmodifiableList(labels)
        items = Collections.unmodifiableList(fragments)
    }

    /**
     *  store a map of fragments by their position
     */
    constructor(activity: SearchActivity, fm: FragmentManager
    ) : super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        mode = 1
        source = activity
        // Keyed by pager position. It is filled in instantiateItem and emptied in destroyItem, so
        // it holds only the fragments currently attached.
        items = LinkedHashMap<Int, Fragment>()
    }

    /** Replaces the tab titles of a list adapter (mode 0) and redraws the tabs. */
    fun changeDataSet(labels: List<String>) {
        source = Collections.unmodifiableList(labels)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // This records the fragment super returns, which can be one restored from the
        // FragmentManager instead of a new one from getItem.
        if (mode == 1) return (super.instantiateItem(container, position) as Fragment).apply {
            (items as LinkedHashMap<Int, Fragment>)[position] = this
        }
        return super.instantiateItem(container, position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The entry is dropped before super detaches the fragment, so the map never points at a
        // destroyed page.
        if (mode == 1) {
            (items as LinkedHashMap<Int, Fragment>).remove(position)
            super.destroyItem(container, position, obj)
        } else super.destroyItem(container, position, obj)
    }

    /**
     * In mode 1 the count is read from the activity each time. Only positions 0 to 2 have tabs, so
     * a count above 3 reaches the throwing branch.
     */
    override fun getCount() = when (mode) {
        0 -> (items as List<*>).size
        else -> (source as SearchActivity).currentTab
    }

    /**
     * Returns the title of the the fragment that's found at position. Titles can be null.
     */
    override fun getPageTitle(position: Int): CharSequence? = when (mode) {
        // An out-of-range position is logged and gives a null title instead of throwing.
        0 -> try {
            (source as List<*>)[position] as CharSequence?
        } catch (e: IndexOutOfBoundsException) {
            AppLog.log(
                SearchTabsAdapter::class.java.simpleName, "Position '" + position +
                    "' is out of bounds."
            )
            null
        }
        else -> (source as SearchActivity).let {
            // This position-to-title mapping must stay in step with the position-to-fragment
            // mapping in getItem.
            when (position) {
                0 -> when {
                    // If opened via edit group members then just show members tab
                    it.launchedFromEditMembers -> it.getString(R.string.members)
                    // if opened via the Main search then show the recents
                    it.launchedFromMainSearch -> it.getString(R.string.recent_tab_title)
                    // else show the normal search tabs
                    else -> it.getString(R.string.your_organisation)
                }
                1 -> when {
                    // If opened via edit group members then show your org tab
                    it.launchedFromEditMembers -> it.getString(R.string.your_organisation)
                    // if opened via the Main search then show your org tab
                    it.launchedFromMainSearch -> it.getString(R.string.your_organisation)
                    else -> it.getString(R.string.other_organisation)
                }
                2 -> it.getString(R.string.other_organisation)
                else -> throw IllegalArgumentException("Unknown tab for position")
            }
        }
    }

    override fun getItem(position: Int): Fragment = requireNotNull(when (mode) {
        // An out-of-range position is logged, then fails as no fragment.
        0 -> try {
            (items as List<*>)[position] as Fragment?
        } catch (e: IndexOutOfBoundsException) {
            AppLog.log(
                SearchTabsAdapter::class.java.simpleName, "Position '" + position +
                    "' is out of bounds."
            )
            null
        }
        else -> (source as SearchActivity).let {
            when (position) {
                // The launch flags are checked in the same order as in getPageTitle; edit-members
                // wins if both are set.
                0 -> when {
                    // If opened via edit group members then just show members tab
                    it.launchedFromEditMembers -> GroupMembersFragment().apply {
                        arguments = Bundle().apply {
                            // selectedMembers is cast to Serializable here, so a non-serializable
                            // value throws ClassCastException while the tab is built.
                            putSerializable("groupMembers", it.selectedMembers as Serializable)
                            putLong("currentUserId", it.userBackendId)
                        }
                    }.also { fragment -> it.groupMembersFragment = fragment }
                    // if opened via the Main search then show the recents
                    it.launchedFromMainSearch -> RecentsFragment()
                    // else show the normal search tabs
                    else -> SearchActivity.createSearchFragment(it)
                }
                // From edit-members or the main search, position 1 is the search fragment.
                // Otherwise it is the edit-members fragment.
                1 -> when {
                    // If opened via edit group members then just show my org
                    it.launchedFromEditMembers -> SearchActivity.createSearchFragment(it)
                    // if opened via the Main search then show your org tab
                    it.launchedFromMainSearch -> SearchActivity.createSearchFragment(it)
                    else -> SearchActivity.createMembersSearchFragment(it)
                }
                2 -> SearchActivity.createMembersSearchFragment(it)
                else -> throw IllegalArgumentException("Unknown tab for position")
            }
        }
    })
}
