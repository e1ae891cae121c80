/*
 * Shows one user search result, holding the model, selection mode and formatting helpers that the
 * adapter reads when binding. In selectable mode the add and remove buttons get
 * MemberClickListener codes 0 and 1, otherwise the whole row gets 2; the listeners use
 * groupMember, so onBindViewHolder must set it first.
 */
package app.telnerix.sink

import android.view.View
import app.databinding.StatusRowBinding
import app.settings.DisplayNameSettings
import app.util.ResourceProvider
import app.pager2.GroupMemberUiModel

/**
 * For viewing a [SearchResultUserUIM].
 */
class UserViewHolder(
    val binding: StatusRowBinding,
    val clickListener: ReplySink,
    val selectable: Boolean,
    val showAvatar: Boolean,
    val resourceProvider: ResourceProvider,
    val displayNameSettings: DisplayNameSettings
) : ReplyViewHolder(binding.root) {

    lateinit var groupMember: GroupMemberUiModel

    init {
        if (selectable) {
            binding.add.setOnClickListener(MemberClickListener(0, this))
            binding.remove.setOnClickListener(MemberClickListener(1, this))
        } else {
            itemView.setOnClickListener(MemberClickListener(2, this))
        }
    }

    fun setChecked(checked: Boolean) {
        if (checked) {
            binding.add.visibility = View.VISIBLE
            binding.remove.visibility = View.GONE
        } else {
            binding.add.visibility = View.GONE
            binding.remove.visibility = View.VISIBLE
        }
    }
}
