/*
 * Handles clicks on the edit-team screen, with kind choosing the action. Kind 0 expands the member
 * list, and kind 1 collapses it to three members and swaps the show-less and show-all buttons.
 * Kind 2 asks before leaving the team, and any other kind opens member search. The leave and add
 * paths call showThrowableError(null) instead whenever isInitialised is set.
 */
package app.editteam

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.chat.ui.AppNavigation
import app.support2.AppUtils
import app.util4.AppHelpers
import mappers.UserModelMapper
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import app.ui.listeners.DialogDismissListener

class EditTeamClickListener (
    val activity: EditTeamActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            when (kind) {
                2 -> {
                    // Falls back to a default prompt string when the team has no name.
                    val titles = loadResult.teamModel.name ?: getString(R.string.leave_team_prompt_default)
                    if (isInitialised) {
                        showThrowableError(null)
                    } else {
                        // Confirming runs EditTeamDialogListener with kind 1, and cancelling uses
                        // DialogDismissListener(15).
                        AlertDialog.Builder(this, R.style.RedesignedDialogTheme)
                            .setMessage(getString(R.string.leave_team_prompt, titles))
                            .setPositiveButton(R.string.yes, EditTeamDialogListener(this, 1))
                            .setNegativeButton(R.string.cancel, DialogDismissListener(15))
                            .create()
                            .show()
                    }
                }
                1 -> {
                    AppUtils.hideView(dataBinding.showLessButton)
                    AppUtils.showView(dataBinding.showAllButton)
                    // After collapsing, only the first 3 members are rendered.
                    renderMembers(3)
                }
                0 -> showAllMembers()
                else -> {
                    // The size check comes first, e.g. 999 user ids still allow search while 1000
                    // shows the limit snackbar.
                    if (loadResult.teamModel.userIds.size >= 1000) ErrorHelper.showSnackbar("EditTeamActivity", dataBinding.root, getString(R.string.error_team_size_limit_reached, 1000))
                    else if (isInitialised) showThrowableError(null)
                    else {
                        val users = selectedMembers.map(UserModelMapper::toSearchModel)

                        // The current selectedMembers go to the search screen as search models,
                        // and request code 1012 lets the activity match the result when it
                        // returns.
                        val intent = AppHelpers.createSearchIntentWithDefaults(this, false, true, false, false, false, false, users, 16126)
                        AppNavigation.startActivityForResult(this, intent, 1012)
                    }
                }
            }
        }
    }
}
