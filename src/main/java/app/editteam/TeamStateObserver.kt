/*
 * One Observer type serves several edit-team streams, with kind choosing how each value is cast
 * and applied to the activity. Kind 0 handles TeamCreationState: success clears pending member
 * changes and finishes the screen. It returns 1111 if the current user is no longer a member, and
 * otherwise RESULT_OK with USER_IDS and CONVERSATION_TITLE. Kind 1 handles a general ViewState,
 * kind 2 fills the form from a loaded team, kinds 3 and 4 show errors, and other kinds toggle the
 * advice container. Loading branches hide the save action and call invalidateOptionsMenu so the
 * menu redraws.
 */
package app.editteam

import uk.co.lanridor.screen.editchat.team.view.publicTeamSubSections
import uk.co.lanridor.screen.editchat.team.view.toggleContainer
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.support2.AppUtils
import logging.Logs
import notifications.NotificationSetting
import uk.co.lanridor.data.model.states.TeamCreationState
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase

class TeamStateObserver (
    val activity: EditTeamActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(viewState: Any?) {
        when (kind) {
            3 -> activity.apply {
                hideProgressBar()
                // The throwable may be null and is passed on unchanged.
                showThrowableError(viewState as Throwable?)

                isSaveVisible = true
                invalidateOptionsMenu()
            }
            0 ->{
                viewState as TeamCreationState
                when (viewState){
                    is TeamCreationState.Loading -> activity.apply {
                        AppUtils.showView(dataBinding.toggleBinding.progressBar)

                        isSaveVisible = false
                        invalidateOptionsMenu()
                    }
                    is TeamCreationState.Success -> activity.apply {
                        val team = viewState.team

                        hideProgressBar()

                        // The pending added and removed ids are emptied because the save has
                        // completed.
                        addedUserIds = emptyList()
                        removedUserIds = emptyList()

                        // Membership is checked by the current user's backend id, so a team that
                        // no longer contains it closes with 1111 instead of RESULT_OK.
                        if (!team.userIds.contains(preferences.userBackendId)) {
                            val logger = Logs.logger
                            logger.tag("EditTeamActivity")
                            logger.log(4, null, "goBackToChat")
                            setResult(1111)
                            finish()
                        } else {
                            val name = team.name
                            // The ids travel as a LongArray extra alongside the team name.
                            val userIds = team.userIds.toLongArray()
                            val logger = Logs.logger
                            logger.tag("EditTeamActivity")
                            logger.log(4, null, "goBack")
                            val intent = Intent()
                            intent.putExtra("USER_IDS", userIds)
                            intent.putExtra("CONVERSATION_TITLE", name)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                    is TeamCreationState.Error -> activity.apply {
                        hideProgressBar()
                        showThrowableError(viewState.e)

                        isSaveVisible = true
                        invalidateOptionsMenu()

                    }
                }
            }
            1 -> {
                viewState as ViewState
                when (viewState) {
                    is ViewState.Loading -> activity.apply {
                        AppUtils.showView(dataBinding.toggleBinding.progressBar)

                        isSaveVisible = false
                        invalidateOptionsMenu()
                    }
                    is ViewState.Success -> activity.apply {
                        hideProgressBar()
                        isSaveVisible = true
                        invalidateOptionsMenu()
                    }
                    is ViewState.Error -> activity.apply {
                        // Error sets isInitialised, which makes later leave and add clicks show an
                        // error instead of acting, and it leaves the progress bar and save action
                        // as they were.
                        isInitialised = true
                        showErrorMessage(viewState.message)
                    }
                }
            }
            2 -> activity.apply {
                viewState as LoadTeamWithTeamMembersUseCase.Result

                // loadResult is stored first because the lines below read loadResult.teamModel.
                loadResult = viewState

                val userModels = viewState.userModels

                // selectedMembers is replaced rather than merged, so each load drops any earlier
                // selection.
                selectedMembers.clear()
                selectedMembers.addAll(userModels)

                val team = viewState.teamModel

                val logger = Logs.logger
                logger.tag("EditTeamActivity")
                logger.log(4, null, "fillTeamName")

                // Suppress change listeners while the fields are filled programmatically
                ignoreChanges = true
                dataBinding.nameEditText.setText(team.name)
                // ignoreChanges is set again before the switch and cleared only after it, so both
                // programmatic updates are covered.
                ignoreChanges = true
                val toggleSwitch = dataBinding.muteAdviceBinding.toggleSwitch
                val userPreferences = loadResult.teamModel.userPreferences
                // The switch is on only when notifications are MUTED, and null user preferences
                // leave it off.
                toggleSwitch.isChecked = userPreferences?.conversationNotifications == NotificationSetting.MUTED
                ignoreChanges = false

                updateMembersButtons()
                bindTeamDetails(false)

                // Non-members get a read-only screen: save hidden, both text fields disabled, and
                // the mute, advice, share, add and leave controls hidden.
                val showEdit = viewState.teamModel.userIds.contains(preferences.userBackendId)
                if (!showEdit) {
                    isSaveVisible = false
                    invalidateOptionsMenu()

                    dataBinding.nameEditText.isEnabled = false
                    AppUtils.hideView(dataBinding.muteNotificationsDivider)
                    AppUtils.hideView(dataBinding.muteAdviceBinding.toggleContainer)
                    AppUtils.hideView(dataBinding.askAdviceContainer)
                    AppUtils.hideView(dataBinding.publicTeamSubSections)
                    AppUtils.hideView(dataBinding.muteAdviceNotificationsDivider)
                    AppUtils.hideView(dataBinding.warningText)
                    dataBinding.topicEditText.isEnabled = false
                    AppUtils.hideView(dataBinding.shareTeamLinkButton)
                    AppUtils.hideView(dataBinding.addMembersButton)
                    AppUtils.hideView(dataBinding.leaveTeamButton)
                }
            }
            // The view model's pendingEvent: a failed member removal or team info update (a null
            // throwable shows the no-network message).
            4 -> activity.apply {
                hideProgressBar()
                // Each safe cast tries one use case's ErrorUnknown, and any other value yields
                // null.
                showThrowableError(
                    (viewState as? com.ixtalia.team.domain.usecase.RemoveTeamMembersUseCase.Result.ErrorUnknown)?.throwable
                        ?: (viewState as? com.ixtalia.team.domain.usecase.UpdateTeamUseCase.Result.ErrorUnknown)?.throwable
                )
                // The save action returns after the failure so the edit can be retried.
                isSaveVisible = true
                invalidateOptionsMenu()
            }
            else -> activity.apply {
                // Other kinds take a non-null Boolean, which is kept in isAdviceAvailable and then
                // drives the advice container's visibility.
                isAdviceAvailable = viewState as Boolean
                AppUtils.setVisibleOrGone(dataBinding.availableForAdviceContainer, isAdviceAvailable)
            }
        }
    }
}
