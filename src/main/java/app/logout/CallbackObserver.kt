/*
 * Routes the success and error callbacks of one shared observer to the presenter or view model
 * passed as owner, with the integer type choosing the branch and the owner class it expects. Each
 * branch casts owner to the class it expects, and on success also casts the emitted value, so the
 * caller must pair type with a matching owner and value or the cast throws ClassCastException.
 * Most branches log through ListenerRegistry.defaultListener, update state held on the owner, and
 * then drive that owner's view or start follow-up loads on it. Types 0 to 3 and 5 to 8 have their
 * own branches, and every other type falls to the InboxViewModel branch.
 */
package app.logout

import android.widget.LinearLayout
import telnerix.SendMessageAdvicePresenter
import app.barcode.RowType
import app.cache.ListenerRegistry
import app.chat.presenter.ChatFragmentPresenter
import app.chatforum.ChatForumFragmentPresenter
import app.chats.InboxViewModel
import app.chatteam.ChatTeamFragmentPresenter
import app.log.Logger2
import app.multi.MultiModeHandler
import app.presenter.ProgressTracker
import chat.advice.ChatAdviceFragment
import chat.advice.ChatAdvicePresenter
import com.ixtalia.api.common.model.card.CardModel
import editprofile.EditUserProfilePresenter
import io.reactivex.observers.b_2
import menu.listeners.MenuListener
import navigation.ActivityStarter
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.backend.users.UserStatus
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.data.model.ui.chat.advice.AdviceCreationModel
import uk.co.lanridor.screen.carddetails.CardDetailsActivity
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity
import uk.co.lanridor.screen.chat.publicteam.activity.ChatAdviceActivity

/**
 * Single observer shared by several presenters; [type] selects which owner's callbacks run.
 */
@Suppress("UNCHECKED_CAST")
class CallbackObserver(val type: Int, val owner: Any) : b_2<Any>() {

    /**
     * Failure branches mostly log under their own tag and then reset the owner's pending UI state,
     * so a failed request does not leave progress, loading flags or disabled controls behind.
     */
    override fun onError(e: Throwable) {
        when (type) {
            0 -> {
                val splashPresenter = owner as SplashPresenter
                val logger = ListenerRegistry.defaultListener
                logger.tag("SplashPresenter")
                logger.log(6, e, "performAutoLogin: onError: ")
                // The error is shown before the chat connection is dropped, and unlike onSuccess
                // no current-user load is started on this path.
                splashPresenter.view.showError(e)
                splashPresenter.disconnectChat()
            }
            1 -> {
                val logger = ListenerRegistry.defaultListener
                logger.tag("ChatForumFragmentPres")
                // Only logs, so the member ids stored on the owner stay as they were, whereas
                // onSuccess replaces them.
                logger.log(6, e, "refreshTeamMembers: onError")
            }
            2 -> {
                val editUserProfilePresenter = owner as EditUserProfilePresenter
                val logger = ListenerRegistry.defaultListener
                logger.tag("g")
                logger.log(6, e, "loadUser: onError: ")
                val view = editUserProfilePresenter.view
                // The error handler gets the activity name as context, and the loading indicator
                // is hidden afterwards so the screen does not stay in its loading state.
                view.errorHandler.handleError("EditUserProfileActivity", e)
                view.hideLoading()
            }
            3 -> {
                val cardsListActivityPresenter = owner as ProgressTracker
                val logger = ListenerRegistry.defaultListener
                logger.tag("CardsListActivityPres")
                logger.log(6, e, "addPatientMenuOptionClicked: onError: ")
                // Progress is hidden first, then the snackbar is attached to the activity's
                // container, which the cast requires to be a LinearLayout, and finally the menu
                // item is enabled again.
                cardsListActivityPresenter.hideProgress()
                val host = cardsListActivityPresenter.view as MultiModeHandler
                val activity = host.activity as CardsListActivity
                ErrorHelper.showErrorSnackbar(
                    "CardsListActivity",
                    activity.viewBinding.container as LinearLayout,
                    activity,
                    e
                )
                (host.activity as CardsListActivity).menuItem?.isEnabled = true
            }
            // Delegates straight to the MenuListener without logging, matching the onResult
            // delegation in onSuccess.
            5 -> (owner as MenuListener).onError(e)
            6 -> {
                // The presenter's onStop runs on both failure and success of this status load, so
                // it is the shared end point of the request.
                val logger = ListenerRegistry.defaultListener
                logger.tag("ChatFragmentPresenter")
                logger.log(6, e, "getUsersStatuses: onError: ")
                (owner as ChatFragmentPresenter).onStop()
            }
            7 -> {
                val sendMessageAdvicePresenter = owner as SendMessageAdvicePresenter
                val logger = ListenerRegistry.defaultListener
                logger.tag("SendMessageAdvicePresenter")
                logger.log(6, e, "createTelneRix: startTelneRixUseCase: onError")
                // Clearing pendingStart and re-enabling input happen before the view stops and
                // shows the error, so the input is usable again once the error appears.
                sendMessageAdvicePresenter.pendingStart = false
                val view = sendMessageAdvicePresenter.view
                view.enableInput()
                view.onStop()
                view.showError(e)
            }
            8 -> {
                (owner as ChatTeamFragmentPresenter).errorReporter.report(e.localizedMessage)
                // The localized message has already gone to errorReporter before this log; as with
                // type 1, the stored member ids stay untouched.
                val logger = ListenerRegistry.defaultListener
                logger.tag("ChatTeamFragmentPres")
                logger.log(6, e, "refreshTeamMembers: onError")
            }
            else -> {
                // Any type not matched above, including 4, lands here, so the owner must be an
                // InboxViewModel, and the loading flag is cleared.
                val logger = ListenerRegistry.defaultListener
                logger.tag("t")
                logger.log(6, e, "getUsersStatuses: onError: ")
                (owner as InboxViewModel).loadingData.value = false
            }
        }
    }

    /**
     * Each branch casts the emitted value to the type its request produces as its first step, so a
     * mismatch throws before any owner state is changed.
     */
    override fun onSuccess(value: Any) {
        when (type) {
            0 -> {
                value as Boolean
                val logger = ListenerRegistry.defaultListener
                logger.tag("SplashPresenter")
                logger.log(4, null, "performAutoLogin: onSuccess: token OK")
                val splashPresenter = owner as SplashPresenter
                // The next step, loading the current user, is chained here with the presenter's
                // own method reference as its callback.
                splashPresenter.loadCurrentUserUseCase.execute(splashPresenter::onSuccessLoadingCurrentUser)
            }
            1 -> {
                val userIds = value as ArrayList<Long>
                val presenter: ChatFragmentPresenter = owner as ChatForumFragmentPresenter
                // The ids are stored on the owner before the status load starts, and the forum
                // presenter is used through its ChatFragmentPresenter parent type.
                presenter.userIds = userIds
                presenter.loadUserStatuses(userIds)
            }
            2 -> {
                val user = value as UserModel
                val editUserProfilePresenter = owner as EditUserProfilePresenter
                val logger = ListenerRegistry.defaultListener
                logger.tag("g")
                logger.log(4, null, "loadUser: onSuccess")
                editUserProfilePresenter.userModel = user
                val view = editUserProfilePresenter.view
                val displayName = user.displayName
                val email = user.email
                val showEmail = user.showEmail
                val speciality = user.speciality
                // A missing role or hospital becomes an empty string, and a missing role also
                // passes an empty section to isUserADoctorUseCase below.
                val description = user.role?.description ?: ""
                val hospitalName = user.hospital?.name ?: ""
                val biography = user.biography
                val notes = user.notes
                val phoneNumber = user.phoneNumber
                val showPhoneNumber = user.showPhoneNumber
                val firstName = user.firstName
                val lastName = user.lastName
                val gmcNumber = user.gmcNumber
                val isDoctor = editUserProfilePresenter.isUserADoctorUseCase.invoke(user.role?.section ?: "")
                val avatar = user.avatar
                // All inputs are filled while view.firstRun is false and it is set back to true
                // only after the avatar request, so anything reading firstRun during this fill
                // sees false.
                view.firstRun = false
                val activity = view.activity
                val binding = activity.viewBinding
                view.showSpeciality(speciality)
                binding.roleInput.setText(description)
                binding.hospitalInput.setText(hospitalName)
                binding.emailInput.setText(email)
                binding.phoneInput.setText(phoneNumber)
                binding.firstNameInput.setText(firstName)
                binding.lastNameInput.setText(lastName)
                binding.biographyInput.setText(biography)
                binding.notesInput.setText(notes)
                view.setDoctorFieldsVisible(isDoctor)
                binding.gmcNumberInput.setText(gmcNumber)
                binding.showEmailSwitch.isChecked = showEmail
                binding.showPhoneSwitch.isChecked = showPhoneNumber
                // A null or blank avatar skips loading and leaves the profile image as it was;
                // otherwise the placeholder shows until the image arrives.
                if (!avatar.isNullOrBlank()) {
                    view.picassoClient.load(avatar)
                        .placeholder(R.drawable.ic_profile_picture)
                        .into(activity.viewBinding.profileImage, null)
                }
                view.firstRun = true
                // Affiliations and interests are shown only after userModel is set, and loaded,
                // the visible menu item and the hidden loading indicator come last.
                editUserProfilePresenter.showAffiliations()
                editUserProfilePresenter.showInterests()
                editUserProfilePresenter.preferences.setIsStayUptoDate(user.keepMeUpdated)
                editUserProfilePresenter.loaded = true
                view.menuItem?.isVisible = true
                view.hideLoading()
            }
            3 -> {
                val cardModel = value as CardModel
                val cardsListActivityPresenter = owner as ProgressTracker
                val logger = ListenerRegistry.defaultListener
                logger.tag("CardsListActivityPres")
                logger.log(4, null, "addPatientMenuOptionClicked: onSuccess")
                // As in the error branch, progress is hidden and the menu item re-enabled, then
                // the details screen opens for the new card with focus on its title row.
                cardsListActivityPresenter.hideProgress()
                val activity = (cardsListActivityPresenter.view as MultiModeHandler).activity as CardsListActivity
                activity.menuItem?.isEnabled = true
                // 1339 is passed along with the intent so the result from the details screen can
                // be matched when it comes back.
                ActivityStarter.startForResult(
                    activity,
                    CardDetailsActivity.newIntentWithFocus(activity, cardModel.id, RowType.TITLE),
                    1339
                )
            }
            5 -> (owner as MenuListener).onResult(value as List<*>)
            6 -> {
                // Clear followed by putAll replaces userStatuses as a whole, so statuses of users
                // missing from the new map are dropped.
                val statuses = value as Map<Long, UserStatus>
                val chatFragmentPresenter = owner as ChatFragmentPresenter
                val logger = ListenerRegistry.defaultListener
                logger.tag("ChatFragmentPresenter")
                logger.log(4, null, "getUsersStatuses: onSuccess")
                val userStatuses = chatFragmentPresenter.userStatuses
                userStatuses.clear()
                userStatuses.putAll(statuses)
                for (entry in chatFragmentPresenter.entries) {
                    // Only MessageModel entries carry sender data. For example, with statuses for
                    // ids 5 and 9, an entry sent by 5 takes that status and starred flag, while
                    // one sent by 7 gets null availability and starred false.
                    if (entry is MessageModel) {
                        if (statuses.containsKey(entry.senderBackendId)) {
                            entry.senderAvailability = statuses[entry.senderBackendId]!!.status
                            entry.starred = statuses[entry.senderBackendId]!!.starred
                            continue
                        }
                        Logger2.warn(
                            "ChatFragmentPresenter",
                            "updateUserStatuses: status not found for user (maybe was removed from conversation/team): "
                                + entry.senderBackendId
                        )
                        entry.senderAvailability = null
                        entry.starred = false
                    }
                }
                // Entries are copied into the fragment and the adapter is told to update only when
                // a fragment is attached, while onStop runs either way.
                val fragment = chatFragmentPresenter.fragment
                if (fragment != null) {
                    val entries = chatFragmentPresenter.entries
                    val items = fragment.items
                    items.clear()
                    items.addAll(entries)
                    fragment.adapter.dispatchUpdates()
                }
                chatFragmentPresenter.onStop()
            }
            7 -> {
                val adviceCreationModel = value as AdviceCreationModel
                val sendMessageAdvicePresenter = owner as SendMessageAdvicePresenter
                val logger = ListenerRegistry.defaultListener
                logger.tag("SendMessageAdvicePresenter")
                logger.log(4, null, "createTelneRix: startTelneRixUseCase: on Success")
                // The new conversation and advice ids go to both the sending presenter and the
                // presenter of the host's fragment, which the cast requires to be a
                // ChatAdvicePresenter.
                sendMessageAdvicePresenter.chatId = adviceCreationModel.mimConversationId
                sendMessageAdvicePresenter.telneRixId = adviceCreationModel.id
                val telneRixPresenter =
                    sendMessageAdvicePresenter.view.host.fragment.presenter as ChatAdvicePresenter
                telneRixPresenter.chatId = adviceCreationModel.mimConversationId
                telneRixPresenter.telneRixId = adviceCreationModel.id
                // The ids are assigned first, so they are already in place when these calls run.
                telneRixPresenter.subscribeToChatEvents()
                telneRixPresenter.loadUserStatuses(adviceCreationModel.userIds)
                val fragment = telneRixPresenter.fragment
                // The chat view is pointed at the new chatId and initialized only when a fragment
                // is present, but advice details load in both cases.
                if (fragment != null) {
                    val chatAdviceView = fragment as ChatAdviceFragment
                    val chatId = telneRixPresenter.chatId
                    val chatView = (chatAdviceView.callback as ChatAdviceActivity).viewBinding.chatView
                    chatView.chatId = chatId
                    chatView.init()
                }
                telneRixPresenter.loadAdviceDetails(null)
            }
            8 -> {
                val userIds = value as ArrayList<Long>
                // Same handling as type 1, with the team presenter as owner.
                val presenter: ChatFragmentPresenter = owner as ChatTeamFragmentPresenter
                presenter.userIds = userIds
                presenter.loadUserStatuses(userIds)
            }
            else -> {
                // Rebuilds conversations from groupedConversations and publishes flatItems, then
                // clears the same loading flag that the error path clears.
                value as Map<*, *>
                val logger = ListenerRegistry.defaultListener
                logger.tag("t")
                logger.log(4, null, "getUsersStatuses: onSuccess")
                val inboxViewModel = owner as InboxViewModel
                inboxViewModel.buildConversations(inboxViewModel.groupedConversations)
                inboxViewModel.flatConversationsData.value = inboxViewModel.flatItems
                inboxViewModel.loadingData.value = false
            }
        }
    }
}
