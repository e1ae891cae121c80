/*
 * Turns clicks on a team row into TelneRixSink calls: action 0 (add button) calls onTeamSelected
 * and 1 (remove button) calls onStart, each after flipping the buttons, while any other code
 * passes the team's fields to create.
 */
package app.telnerix.sink

import android.view.View

class ResultClickListener(private val action: Int, private val holder: GroupViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            1 -> {
                holder.setChecked(true)
                holder.clickListener.onStart(holder.team)
            }
            0 -> {
                holder.setChecked(false)
                holder.clickListener.onTeamSelected(holder.team)
            }
            else -> {
                holder.clickListener.create(
                    holder.team.teamId, holder.team.mimId, holder.team.teamName,
                    holder.team.userIds, holder.team.isAskAdvice, holder.team.isForums, holder.team.publicData.value.name, holder.team.publicData
                )
            }
        }
    }

}
