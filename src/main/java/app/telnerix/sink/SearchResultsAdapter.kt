/*
 * Adapts a paged list of team, user and pager search results to a RecyclerView, with an extra
 * loading row at the end while the network state is neither null nor loaded. Layout resource IDs
 * double as view types, so getItemViewType, onCreateViewHolder and onBindViewHolder share one
 * mapping. Binding fills each holder's model field, picks add or remove from the current selection
 * lists, and sets icons; the holders' click listeners then reach the three sinks. setNetworkState
 * keeps the loading row in step with RecyclerView through precise insert, remove and change
 * notifications.
 */
package app.telnerix.sink

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import app.home.conversations.ConversationDiffCallback
import app.settings.DisplayNameSettings
import app.util.ResourceProvider
import com.ixtalia.search.domain.common.NetworkState
import com.ixtalia.utils.common.Formatter
import app.pager2.GroupMemberUiModel
import network.Status
import pager.PagerResultViewModel
import search.model.SearchResultPagerUIM
import search.model.SearchResultTeamUIM
import search.model.SearchResultUIM
import search.model.SearchResultUserUIM
import search.model.UserResultViewModel
import teams.NameFieldBinding
import uk.co.lanridor.R

/**
 * Presents [SearchResultUIM]'s in a list format.
 *
 * @param groupClickListener If a search result item for a group is clicked, [TelneRixSink.create] is called.
 * @param memberClickListener If a search result item for a member is clicked, [ReplySink.update] is called.
 * @param pagerClickListener Notified when a search result item for a pager is clicked.
 * @param multiSelect Are we selecting single or multiple items ?
 * @param resourceProvider Used to format names with the speciality included. See: [Formatter.formatName].
 * @param displayNameSettings Used with [Formatter.formatName].
 */
class SearchResultsAdapter(
    private val groupClickListener: TelneRixSink,
    private val memberClickListener: ReplySink,
    private val pagerClickListener: TeamInfoSink,
    private val multiSelect: Boolean,
    selectedMembers: ArrayList<GroupMemberUiModel>,
    selectedGroups: ArrayList<SearchResultTeamUIM>,
    private val showSelection: Boolean,
    private val resourceProvider: ResourceProvider,
    private val displayNameSettings: DisplayNameSettings
) : PagedListAdapter<SearchResultUIM, ReplyViewHolder>(ConversationDiffCallback(3) as androidx.recyclerview.widget.DiffUtil.ItemCallback<SearchResultUIM>) {

    /**
     * Replacing either list does not notify; rows show the new selection only when next rebound.
     * Matching is by teamId or id, not by equality.
     */
    var selectedMembers: List<GroupMemberUiModel> = selectedMembers
    var selectedGroups: List<SearchResultTeamUIM> = selectedGroups

    /**
     * Null and loaded both mean no loading row; any other state adds one after the last result.
     */
    private var networkState: NetworkState? = null

    override fun getItemCount(): Int {
        // Example: 20 loaded results while RUNNING gives 21, the extra position being the loading
        // row.
        return super.getItemCount() + if (isLoadingVisible()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Checked first so the extra trailing position never reaches getItem, which only knows the
        // paged items.
        if (isLoadingVisible() && position == itemCount - 1) {
            return R.layout.search_results_loading
        }

        // A null item, such as an unloaded placeholder, falls through to the loading layout.
        return when (getItem(position)) {
            is SearchResultTeamUIM -> R.layout.search_results_group_vh
            is SearchResultUserUIM -> R.layout.search_results_user_vh
            is SearchResultPagerUIM -> R.layout.search_results_pager_vh
            else -> R.layout.search_results_loading
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ReplyViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        // Each branch inflates the same layout its viewType names; anything else, including null
        // items, gets a LoadingViewHolder.
        return when (viewType) {
            R.layout.search_results_group_vh -> GroupViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.search_results_group_vh,
                    viewGroup,
                    false
                ),
                groupClickListener,
                multiSelect
            )
            R.layout.search_results_user_vh -> UserViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.search_results_user_vh,
                    viewGroup,
                    false
                ),
                memberClickListener,
                multiSelect,
                showSelection,
                resourceProvider,
                displayNameSettings
            )
            R.layout.search_results_pager_vh -> PagerViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.search_results_pager_vh,
                    viewGroup,
                    false
                ),
                pagerClickListener
            )
            else -> LoadingViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.search_results_loading,
                    viewGroup,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(viewHolder: ReplyViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            R.layout.search_results_group_vh -> {
                val holder = viewHolder as GroupViewHolder
                val team = getItem(position) as SearchResultTeamUIM
                holder.team = team
                // Example: selected teamIds [5, 9] and this team 9 gives setChecked(false), so
                // remove shows.
                if (holder.selectable) {
                    // Teams that are not selected yet show the add button.
                    holder.setChecked(!selectedGroups.map { it.teamId }.contains(holder.team.teamId))
                }
                holder.binding.setViewModel(NameFieldBinding(holder.itemView.context, team))
                // isAskAdvice wins over isForums when both are set; neither gives the bubble icon.
                holder.binding.icon.setImageDrawable(
                    holder.itemView.context.getDrawable(
                        when {
                            team.isAskAdvice -> R.drawable.ic_advice_black
                            team.isForums -> R.drawable.ic_forum_icon_black
                            else -> R.drawable.ic_bubble_black
                        }
                    )
                )
                // Applies the new view model now, so a recycled row never shows the previous
                // item's data for a frame.
                holder.binding.executePendingBindings()
            }
            R.layout.search_results_user_vh -> {
                val holder = viewHolder as UserViewHolder
                val user = getItem(position) as SearchResultUserUIM
                val speciality = user.speciality
                // The name is built from first and last name plus speciality, per the holder's
                // display-name settings.
                val displayName = Formatter.formatName(
                    user.firstName,
                    user.lastName,
                    speciality.name,
                    holder.displayNameSettings,
                    holder.resourceProvider
                )
                // This model is what the click listeners forward to ReplySink, so it must be set
                // before any click.
                holder.groupMember = GroupMemberUiModel(
                    user.id,
                    user.userName,
                    user.status,
                    user.avatarUrl,
                    user.jobTitle,
                    speciality,
                    user.organisation,
                    false,
                    displayName
                )
                if (holder.selectable) {
                    // Members that are not selected yet show the add button.
                    holder.setChecked(!selectedMembers.map { it.id }.contains(holder.groupMember.id))
                }
                holder.binding.setViewModel(
                    UserResultViewModel(holder.itemView.context, user, holder.showAvatar, holder.resourceProvider)
                )
                holder.binding.statusIcon.setImageDrawable(
                    holder.itemView.context.getDrawable(
                        if (user.status.equals("Available", ignoreCase = true)) R.drawable.ic_available_status
                        else R.drawable.ic_unavailable_status
                    )
                )
                holder.binding.executePendingBindings()
            }
            R.layout.search_results_pager_vh -> {
                val holder = viewHolder as PagerViewHolder
                val pager = getItem(position) as SearchResultPagerUIM
                holder.pager = pager
                holder.binding.setViewModel(PagerResultViewModel(holder.itemView.context, pager))
                holder.binding.executePendingBindings()
            }
            else -> {
                // Reached for the trailing row and for null items; the spinner shows only while
                // RUNNING, so a failed state leaves an empty row.
                val holder = viewHolder as LoadingViewHolder
                holder.binding.progress.visibility =
                    if (networkState?.status == Status.RUNNING) View.VISIBLE else View.GONE
                holder.binding.executePendingBindings()
            }
        }
    }

    private fun isLoadingVisible(): Boolean {
        return networkState != null && networkState != NetworkState.loaded
    }

    fun setNetworkState(newNetworkState: NetworkState?) {
        // The previous visibility must be read before the field changes, since isLoadingVisible
        // reads it.
        val previousState = this.networkState
        val hadLoading = isLoadingVisible()
        this.networkState = newNetworkState
        val hasLoading = isLoadingVisible()
        if (hadLoading != hasLoading) {
            if (hadLoading) {
                // super.getItemCount() is the index just past the last result, where the loading
                // row sits. Example: with 20 results, RUNNING to loaded removes position 20; null
                // to RUNNING inserts it.
                notifyItemRangeRemoved(super.getItemCount(), 1)
            } else {
                notifyItemRangeInserted(super.getItemCount(), 1)
            }
        } else if (hasLoading && previousState != newNetworkState) {
            // The row stays but its state changed, for example RUNNING to a failure, so it rebinds
            // to hide or show the spinner.
            notifyItemChanged(itemCount - 1)
        }
    }
}
