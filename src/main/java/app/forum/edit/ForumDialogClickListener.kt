/*
 * Handles the positive button of the join and leave confirmation dialogs by changing the forum's
 * member list and saving it. Action 0 adds the signed-in user's backend id to the team's userIds.
 * Action 1 removes that id and records it in removedMembers. Any other action dismisses the dialog
 * and finishes the activity. The save goes through viewModel.updateTeam when the useTeamUseCases
 * flag is on, and otherwise through the teamUpdater Rx call observed on the main thread. Both save
 * paths track a membership event.
 */
package app.forum.edit

import android.content.DialogInterface
import app.forum.EditMode
import io.reactivex.android.schedulers.AndroidSchedulers
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

class ForumDialogClickListener(
    private val activity: EditForumActivity,
    private val action: Int
): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(action){

            0 -> {
                val viewModel = activity.editForumViewModel
                val userBackendId: Long = activity.preferencesLazy.value.userBackendId
                val teamModel = activity.teamResult.teamModel
                val state = activity.mode
                // The team model belongs to activity.teamResult and is changed in place before
                // saving, so the activity sees the join whether or not the update succeeds.
                teamModel.userIds.add(userBackendId)
                // Either the use-case update or the direct Rx update, depending on the flag
                if (viewModel.featureFlags.current().useTeamUseCases) {
                    viewModel.updateTeam(teamModel, EditMode.READ_ONLY)
                } else {
                    val disposables = viewModel.disposables
                    val update = viewModel.teamUpdater.run(teamModel)
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // The observer is also added to the view model's disposables, so the
                    // subscription can be disposed along with them.
                    val observer = TeamUpdateObserver(state, viewModel)
                    update.subscribe(observer)
                    disposables.add(observer)
                }
                viewModel.eventTracker.trackForumMembership(
                    userBackendId, teamModel.id, "join_forum_button", "join_forum_button")
                dialog.dismiss()
            }

            1 -> {
                val viewModel = activity.editForumViewModel
                val userBackendId: Long = activity.preferencesLazy.value.userBackendId
                val teamModel = activity.teamResult.teamModel
                val state = activity.mode
                teamModel.userIds.remove(userBackendId)
                // ForumResultHandler's success path for WRITE mode reads teamInfo and
                // removedMembers, so both are set before the update starts.
                viewModel.teamInfo = teamModel
                viewModel.removedMembers = listOf(userBackendId)
                if (viewModel.featureFlags.current().useTeamUseCases) {
                    viewModel.updateTeam(teamModel, EditMode.WRITE)
                } else {
                    val disposables = viewModel.disposables
                    val update = viewModel.teamUpdater.run(teamModel)
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val observer = TeamUpdateObserver(state, viewModel)
                    update.subscribe(observer)
                    disposables.add(observer)
                }
                viewModel.eventTracker.trackForumMembership(
                    userBackendId, teamModel.id, "leave_forum_button", "Leave Forum Button in Forum Info")
                dialog.dismiss()
            }
            else -> {
                // Any action code other than 0 and 1 closes the dialog and finishes the activity
                // without saving anything.
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
