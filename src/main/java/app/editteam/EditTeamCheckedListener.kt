/*
 * Handles the edit-team screen's toggles, with the handler chosen by type: 0, 1, or any other
 * value. Each branch ignores the change while activity.isUpdatingPublicDetails is true. Otherwise
 * it sets activity.hasMembersRemoved and then applies its own effect.
 */
package app.editteam

import uk.co.lanridor.screen.editchat.team.view.publicTeamSubSections
import android.widget.CompoundButton
import app.support2.AppUtils
import uk.co.lanridor.data.model.ui.PublicTeamDetailsModel
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

class EditTeamCheckedListener(private val activity: EditTeamActivity, private val type: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                // Public team switch
                if (!activity.isUpdatingPublicDetails) {
                    // Public details are created only when missing, seeded with the switch state
                    // and empty or zero fields. Details that already exist are left unchanged.
                    if (activity.loadResult.teamModel.publicDetails == null) {
                        activity.loadResult.teamModel.publicDetails = PublicTeamDetailsModel(isChecked, "", "", 0, 0, null)
                    }
                    activity.hasMembersRemoved = true

                    // The public sub-sections are shown while the switch is checked and set to
                    // gone when it is unchecked.
                    AppUtils.setVisibleOrGone(activity.dataBinding.publicTeamSubSections, isChecked)
                }
            }
            1 -> {
                // Mute team switch
                if (!activity.isUpdatingPublicDetails) {
                    activity.hasMembersRemoved = true
                    // Logs the team id, the user's backend id, an event key, a label and the new
                    // switch state.
                    activity.viewModel.eventTracker.logTogglePress(activity.loadResult.teamModel.id, activity.viewModel.preferences.getUserBackendId(), "conversation_id", "Mute Conversations in Conversation Settings", isChecked)
                }
            }
            else -> {
                // Mute advice team switch
                if (!activity.isUpdatingPublicDetails) {
                    activity.hasMembersRemoved = true
                    activity.viewModel.eventTracker.logTogglePress(activity.loadResult.teamModel.id, activity.viewModel.preferences.getUserBackendId(), "conversation_mute_advice", "Mute Advice Conversations in Conversation Settings", isChecked)
                }
            }
        }

    }
}
