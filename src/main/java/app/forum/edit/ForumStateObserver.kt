/*
 * Applies LiveData emissions to the EditForumActivity, with the integer action choosing how to
 * read the untyped value. 0 reads a TeamCreationState, 1 a ViewState from saving, 2 a loaded team
 * with members, 3 a Throwable from loading, and anything else a closing ViewState. Every branch
 * casts before using the value, so each observer must be registered on LiveData whose type matches
 * its action. Outcomes go back either through setResult and finish, or through updateConversation
 * on teamLazyB before the screen closes.
 */
package app.forum.edit

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.extensions.gone
import app.extensions.visible
import app.forum.EditMode
import app.notifications.ConversationNotifications
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.states.TeamCreationState
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase

class ForumStateObserver(private val activity: EditForumActivity, private val action:Int):
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(action){
            0 -> {
                // A value of the wrong type throws ClassCastException here, as it would in every
                // branch.
                it as TeamCreationState

                when(it){
                    is TeamCreationState.Loading -> {
                        // Loading only shows the progress bar; the success and error cases are the
                        // ones that hide it.
                        activity.dataBinding.viewLoadingTemplate.progressBar.visibility = View.VISIBLE
                    }
                    is TeamCreationState.Success -> {
                        val team = it.team

                        activity.hideProgress()
                        // The created team's conversation is updated with its id, name and member
                        // ids as a LongArray before the activity finishes.
                        activity.teamLazyB.value.updateConversation(
                            team.mimConversationId,
                            team.id,
                            team.name,
                            team.userIds.toLongArray())
                        activity.finish()
                    }
                    is TeamCreationState.Error -> {
                        val error = it.e

                        activity.hideProgress()
                        // A null throwable becomes the no-network snackbar; otherwise ErrorHelper
                        // builds the snackbar from the throwable itself.
                        if (error == null) {
                            ErrorHelper.showSnackbar(
                                activity.TAG,
                                activity.dataBinding.coordinatorLayout,
                                activity.resources.getString(R.string.error_no_network_connection_error)
                            )
                        } else {
                            ErrorHelper.showErrorSnackbar(activity.TAG,
                                activity.dataBinding.coordinatorLayout,
                                activity,
                                error
                                )
                        }
                    }
                }
            }

            1 -> {
                it as ViewState
                when (it) {
                    is ViewState.Loading -> {
                        activity.dataBinding.viewLoadingTemplate.progressBar.visibility = View.VISIBLE
                    }
                    is ViewState.Success -> {
                        // Both selection lists are reset to empty once the save succeeds.
                        activity.selectedUserIdsA = emptyList<Long>()
                        activity.selectedUserIdsB = emptyList<Long>()
                        // If the signed-in user is still a member, the member ids and team name
                        // are returned with RESULT_OK. Otherwise, as after leaving, progress is
                        // hidden and the activity finishes with result code 1111 and no data.
                        if (activity.teamResult.teamModel.userIds.contains(activity.preferencesLazy.value.userBackendId)) {
                            val intent = Intent()
                            intent.putExtra(
                                "USER_IDS",
                                activity.teamResult.teamModel.userIds.toLongArray()
                            )
                            intent.putExtra(
                                "CONVERSATION_TITLE",
                                activity.teamResult.teamModel.name
                            )
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        } else {
                            activity.hideProgress()
                            activity.setResult(1111)
                            activity.finish()
                        }
                    }
                    is ViewState.Error -> {
                        val errorMessage = it.message
                        activity.hideProgress()
                        // An empty message falls back to the no-network string; any other message
                        // is shown as it is.
                        if (errorMessage.isEmpty()) {
                            ErrorHelper.showSnackbar(
                                activity.TAG,
                                activity.dataBinding.coordinatorLayout,
                                activity.resources.getString(R.string.error_no_network_connection_error)
                            )
                        } else {
                            ErrorHelper.showSnackbar(
                                activity.TAG,
                                activity.dataBinding.coordinatorLayout,
                                errorMessage
                            )
                        }
                    }
                }
            }

            2 -> {
                val teamResult = it as LoadTeamWithTeamMembersUseCase.Result

                // teamResult is replaced and the users list is refilled in place, so
                // ForumClickListener, which reads activity.users, sees the loaded members.
                activity.teamResult = teamResult
                activity.users.clear()
                activity.users.addAll(teamResult.userModels)

                // WRITE mode shows the leave controls and the notification toggle, checked when
                // the conversation notifications are MUTED. READ_ONLY shows the join button, hides
                // add-members, disables both inputs and turns off saving. Any other mode gets only
                // the data update above.
                when (activity.mode) {
                    EditMode.WRITE -> {
                        val view = activity.dataBinding
                        with(view) {
                            leaveForumButton.visible()
                            leaveForumDivider.visible()
                            nameInput.setText(teamResult.teamModel.name)
                            tipsInput.setText(teamResult.teamModel.publicDetails?.tips)
                            viewForumNotifications.toggleContainer.visible()
                            viewForumNotifications.viewProfileNotifications.isChecked =
                                teamResult.teamModel.userPreferences?.conversationNotifications == ConversationNotifications.MUTED
                        }

                        activity.updateShowAllVisibility()
                    }
                    EditMode.READ_ONLY -> {
                        val view = activity.dataBinding
                        with(view) {
                            val nameText = nameInput
                            val bioText = tipsInput
                            val teamMembersJoin = joinButton
                            val teamMembersButton = addMembersButton

                            teamMembersJoin.visible()
                            teamMembersButton.gone()

                            nameText.isEnabled = false
                            bioText.isEnabled = false

                            nameText.setText(teamResult.teamModel.name)
                            bioText.setText(teamResult.teamModel.publicDetails?.tips)

                            // invalidateOptionsMenu makes the options menu be recreated, so the
                            // cleared canSave flag can take effect.
                            activity.canSave = false
                            activity.invalidateOptionsMenu()
                        }

                        activity.updateShowAllVisibility()
                    }
                    else -> {}
                }
            }

            3 -> {
                it as Throwable
                // A load failure also disables saving before the error is reported. When
                // errorHelper is null, no error is shown.
                activity.canSave = false
                activity.invalidateOptionsMenu()
                activity.errorHelper?.showError(activity.TAG, it)
            }

            else -> {
                // The ViewState is only cast, never inspected, so any state that reaches this
                // branch updates the conversation and closes the screen.
                it as ViewState

                activity.hideProgress()
                // The forum id passed here comes from activity.forumId, not from the team model's
                // id.
                activity.teamLazyB.value.updateConversation(
                    activity.teamResult.teamModel.mimConversationId,
                    activity.forumId,
                    activity.teamResult.teamModel.name,
                    activity.teamResult.teamModel.userIds.toLongArray())
                // finishAndRemoveTask closes the activity and also removes its task from recents.
                activity.finishAndRemoveTask()

            }

        }
    }
}
