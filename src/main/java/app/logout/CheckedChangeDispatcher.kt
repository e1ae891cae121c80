/*
 * Handles a checked-state change by casting target to the type that kind requires and acting on
 * it: enabling the terms sheet's action button, reporting the toggle to analytics for an
 * EditForumActivity's team, forwarding it to a Chip's own listener, or enabling a plain View. A
 * target of another type fails with a ClassCastException at the first change.
 */
package app.logout

import android.view.View
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

// kind selects what the target is and how the checked state is applied to it
class CheckedChangeDispatcher(val kind: Int, val target: Any?) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val sheet = target as TermsAndConditionsSheet
                sheet.dataBinding.actionButton.isEnabled = isChecked
            }
            1 -> {
                val activity = target as EditForumActivity
                val viewModel = activity.getEditForumViewModel()
                val id = activity.teamResult.teamModel.id

                viewModel.eventTracker.trackSwitchToggled(
                    id,
                    viewModel.preferences.userBackendId.toLong(),
                    "conversation_id",
                    "Mute Conversations in Conversation Settings",
                    isChecked
                )
            }
            2 -> {
                val listener = (target as Chip).onCheckedChangeListener
                listener?.onCheckedChanged(button, isChecked)
            }
            else -> {
                // Only this branch tolerates a null target, and the change is then ignored.
                val view = target as View?
                view?.isEnabled = isChecked
            }
        }
    }
}
