package app.editteam

import android.text.Editable
import app.chat.binding.AbstractTeamSettingsBinding
import app.chat.ui.EmptyTextWatcher
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

/**
 * Marks the edit team screen changed when the user edits the team name (kind 0) or its tips
 * (kind 1). Text the screen applies itself, while loading or binding the saved details, is not an
 * edit.
 */
class EditTeamTextWatcher(
    val activity: EditTeamActivity,
    val binding: AbstractTeamSettingsBinding,
    val kind: Int
) : EmptyTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        if (activity.isUpdatingPublicDetails) return
        activity.hasUnsavedChanges = true
    }
}
