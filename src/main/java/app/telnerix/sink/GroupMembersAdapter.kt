/*
 * Lists group members, each shown in a status row. onCreateViewHolder gives every holder the
 * fragment, the current member id, the admin flag and the string provider that the adapter
 * received. onBindViewHolder stores the member on the holder and builds a SearchResultViewState
 * for data binding. It then disables the add button on the current member's own row and picks an
 * availability icon from the status text. The diff callback shared with the pager list is cast to
 * the member type.
 */
package app.telnerix.sink

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.home.conversations.ConversationDiffCallback
import app.databinding.ItemStatusBinding
import app.compose.content.GroupMembersFragment
import app.pager2.GroupMemberUiModel
import provider.StringProvider
import search.model.SearchResultViewState
import uk.co.lanridor.R

class GroupMembersAdapter(
    private val clickListener: GroupMembersFragment,
    private val currentMemberId: Long,
    private val isAdmin: Boolean,
    private val resourceProvider: StringProvider
) : ListAdapter<GroupMemberUiModel, ViewHolder>(ConversationDiffCallback(2) as androidx.recyclerview.widget.DiffUtil.ItemCallback<GroupMemberUiModel>) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder: GroupMemberViewHolder = holder as GroupMemberViewHolder
        val member: GroupMemberUiModel = getItem(position)
        viewHolder.member = member
        val binding: ItemStatusBinding = viewHolder.binding
        val context: Context = viewHolder.itemView.context
        binding.item = SearchResultViewState(context, member, viewHolder.isAdmin, viewHolder.resourceProvider)
        val enable = binding.enable
        val add = binding.add
        // The current member is marked and cannot be added
        if(viewHolder.currentMemberId == viewHolder.member.id){
            enable.visibility = View.VISIBLE
            add.isEnabled = false
        }else{
            enable.visibility = View.GONE
            add.isEnabled = true
        }

        // The status check ignores case, so "available" and "AVAILABLE" both give the available
        // icon; any other text gives the unavailable one.
        binding.icon.setImageDrawable(
            holder.itemView.context.getDrawable(
                if (member.status.equals("Available",true)) R.drawable.ic_available_status
                else R.drawable.ic_unavailable_status
            )
        )

        binding.executePendingBindings()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return GroupMemberViewHolder(
            binding = ItemStatusBinding.inflate(
                inflater,
                parent,
                false
            ),
            isAdmin = isAdmin,
            resourceProvider = resourceProvider, clickListener = clickListener, currentMemberId = currentMemberId)
    }
}
