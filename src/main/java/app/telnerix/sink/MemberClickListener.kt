/*
 * Handles clicks on a member row by the action code its UserViewHolder passes in: 0 for the add
 * button, 1 for remove, and anything else for the whole row, each forwarding groupMember to the
 * holder's ReplySink.
 */
package app.telnerix.sink

import android.view.View

class MemberClickListener(
    private val action: Int,
    private val holder: UserViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            1 -> {
                holder.setChecked(true)
                holder.clickListener.add(
                    holder.groupMember.copyWithIsAdd(false)
                )
            }
            0 -> {
                holder.setChecked(false)
                holder.clickListener.remove(
                    holder.groupMember.copyWithIsAdd(true)
                )
            }
            else -> {
                holder.clickListener.update(
                    holder.groupMember.id,
                    holder.groupMember.displayName ?: holder.groupMember.name
                )
            }

        }
    }

}
