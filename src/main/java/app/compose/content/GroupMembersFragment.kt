/*
 * Shows the group members passed in the fragment arguments, or an empty-state image and title when
 * there are none. onAttach takes the host as SearchFragmentsCallbacks, and onCreateView inflates
 * the binding and reads the "groupMembers" and "currentUserId" arguments. Each onResume builds a
 * new adapter and then submits the stored members through populateAdapter. Taps on member rows go
 * back to the host SearchActivity.
 */
package app.compose.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.telnerix.sink.GroupMembersAdapter
import app.databinding.EmptyProgressListBinding
import app.settings.ScopeProvider
import app.strings.StringProvider
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.search.view.SearchFragmentsCallbacks
import com.ixtalia.search.view.model.GroupMemberUIM
import uk.co.lanridor.R

class GroupMembersFragment : Fragment() {

    /**
     * Both lazies are resolved on first access in onResume and are cast there, the first to
     * ScopeProvider and the second to StringProvider.
     */
    private val sessionLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PagerDependencyProvider(this, 0))
    private val chatComponentLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PagerDependencyProvider(this, 1))
    /**
     * Stays empty until onCreateView replaces it with the argument list.
     */
    var members: List<GroupMemberUIM> = listOf()
    /**
     * The adapter receives this as currentMemberId; -1 means no id was passed.
     */
    var currentUserId: Long = -1
    lateinit var viewBinding: EmptyProgressListBinding
    lateinit var membersAdapter: GroupMembersAdapter
    lateinit var searchFragmentsCallbacks: SearchFragmentsCallbacks

    override fun onAttach(context: Context) {
        // The host must implement SearchFragmentsCallbacks, or this cast throws at attach time.
        searchFragmentsCallbacks = context as SearchFragmentsCallbacks
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.group_members_fragment, container, false)
        // The arguments must carry a serializable list under "groupMembers"; if they are missing,
        // the cast of null throws.
        members = arguments?.getSerializable("groupMembers") as MutableList<GroupMemberUIM>
        // Falls back to -1 both when the key is absent and when there are no arguments.
        currentUserId = arguments?.getLong("currentUserId", -1) ?: -1
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()

        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.GONE

        viewBinding.recyclerView.apply {
            // A new adapter is built on every resume, and membersAdapter is replaced with it.
            // Throws if the scope provider is not a ScopeProvider.
            val component = GroupMembersAdapter(
                clickListener = this@GroupMembersFragment,
                currentMemberId = currentUserId,
                isAdmin = (sessionLazy.value as ScopeProvider).searchSettings.showAllResults,
                resourceProvider = chatComponentLazy.value as StringProvider
            )
            // This must be assigned before populateAdapter calls submitList, because reading the
            // lateinit field earlier would throw.
            membersAdapter = component
            this.adapter = component

            setHasFixedSize(false)

            (searchFragmentsCallbacks as SearchActivity).refreshSelection()
        }

        // Runs only after the adapter is in place, and ends the progress state that was set at the
        // top of onResume.
        populateAdapter()
    }

    private fun populateAdapter() {
        val currentMembers = members

        viewBinding.progressBar.visibility = View.GONE

        // For example, three members show the list and are submitted, while an empty list hides
        // the list and shows the empty view.
        if (currentMembers.isNotEmpty()) {
            viewBinding.recyclerView.visibility = View.VISIBLE
            viewBinding.emptyView.visibility = View.GONE
            membersAdapter.submitList(currentMembers)
        } else {
            showEmptyState()
        }
    }

    /** A member row's remove button: the member leaves the search screen's selection (which refreshes it). */
    fun onMemberTap(member: app.pager2.GroupMemberUiModel) {
        (searchFragmentsCallbacks as SearchActivity).removeMember(member.copyWithIsAdd(false))
    }

    fun showEmptyState() {
        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.emptyView.visibility = View.VISIBLE

        viewBinding.emptyView.setImage(R.drawable.ic_members_empty_state)
        viewBinding.emptyView.setTitle(R.string.empty_members_title)
    }
}
