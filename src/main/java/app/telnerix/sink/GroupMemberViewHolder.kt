/*
 * Holds a group member row and the settings it needs. The adapter sets member on each bind, and a
 * tap on the add button passes that member to the fragment's onMemberTap. The adapter reads the
 * other fields while binding.
 */
package app.telnerix.sink

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.ItemStatusBinding
import app.compose.content.GroupMembersFragment
import app.pager2.GroupMemberUiModel
import provider.StringProvider

class GroupMemberViewHolder(
    val binding: ItemStatusBinding,
    val clickListener: GroupMembersFragment,
    val currentMemberId: Long,
    val isAdmin: Boolean,
    val resourceProvider: StringProvider
) : ViewHolder(binding.root) {

    lateinit var member: GroupMemberUiModel

    init {
        binding.add.setOnClickListener {clickListener.onMemberTap(member)}
    }
}
