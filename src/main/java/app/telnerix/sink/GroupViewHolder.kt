/*
 * Shows one team search result. In selectable mode the add and remove buttons each get a
 * ResultClickListener, otherwise the whole row gets one, and the listeners read team, so
 * onBindViewHolder must set it first.
 */
package app.telnerix.sink

import android.view.View
import app.databinding.TeamMemberBinding
import search.model.SearchResultTeamUIM

/**
 * For viewing a [SearchResultTeamUIM].
 */
class GroupViewHolder(
    val binding: TeamMemberBinding,
    val clickListener: TelneRixSink,
    val selectable: Boolean
) : ReplyViewHolder(binding.root) {

    lateinit var team: SearchResultTeamUIM

    init {
        if (selectable) {
            binding.add.setOnClickListener(ResultClickListener(0, this))
            binding.remove.setOnClickListener(ResultClickListener(1, this))
        } else {
            itemView.setOnClickListener(ResultClickListener(2, this))
        }
    }

    /**
     * True shows add and hides remove; false does the reverse, so exactly one button is visible.
     */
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
