/*
 * One class serves as several InboxViewModel callbacks, chosen by the integer kind given at
 * construction. As a Runnable, kind 6 starts loading the current user and routes the result to a
 * kind 0 instance. As a function, kind 0 applies that result, kind 1 merges fetched user statuses
 * into the grouped conversations, kind 2 wraps a chat change event in a Single, kind 3 reacts to a
 * DispatchType, and other kinds store a timestamp. Each branch casts its argument to the type its
 * kind expects, so a mismatched value throws ClassCastException.
 */
package app.chats

import app.tasks.ConversationChangeTask
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase
import com.ixtalia.utils.common.Formatter
import io.reactivex.Single
import timber.log.Timber
import uk.co.lanridor.data.model.backend.users.UserStatus
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.zaldemex.MimChangeEvent

class InboxActionHandler(val viewModel: InboxViewModel, val kind: Int) :
    (Any?) -> Any?, Runnable {

    /** The start-up task: on the first start it loads the signed-in user (kind 0 handles the result). */
    constructor(viewModel: InboxViewModel, firstStart: Boolean) : this(viewModel, if (firstStart) 6 else 7)

    /**
     * Any kind other than 6, such as 7 from the secondary constructor, makes run do nothing.
     */
    override fun run() {
        if (kind == 6) {
            viewModel.getCurrentUserUseCase.execute { InboxActionHandler(viewModel, 0)(it) }
        }
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val errorData = viewModel.errorData
                when (val res = value as LoadCurrentUserUseCase.Result) {
                    is LoadCurrentUserUseCase.Result.Success -> {
                        val user = res.user
                        viewModel.currentUser = user
                        val preferences = viewModel.preferences
                        val status = user.status

                        // Status text is compared ignoring case; any other text, e.g. "Busy",
                        // keeps the previous availability, which is still pushed to notifications
                        // and live data below.
                        if (status.equals("Unavailable", true)) {
                            viewModel.availability = Availability.UNAVAILABLE
                        } else if (status.equals("Available", true)) {
                            viewModel.availability = Availability.AVAILABLE
                        } else if (status.equals("On call", true)) {
                            viewModel.availability = Availability.ON_CALL
                        }

                        // Message notifications are turned off only for UNAVAILABLE.
                        viewModel.updatePushNotifications(viewModel.availability)

                        viewModel.availabilityData.i(viewModel.availability)
                        viewModel.loadingData.i(false)

                        // The formatted display name and the email are cached in preferences for
                        // later screens.
                        preferences.userDisplayName = Formatter.formatName(
                            user.firstName,
                            user.lastName,
                            user.speciality.name,
                            viewModel.configProvider.getUserPrefix(),
                            viewModel.stringProvider
                        )
                        preferences.userEmail = user.email
                    }
                    is LoadCurrentUserUseCase.Result.ErrorTokenExpired -> {
                        // An expired token forwards the use case's own error, while the other
                        // failure results collapse into one generic message.
                        errorData.i(res.error)
                    }
                    is LoadCurrentUserUseCase.Result.ErrorConnection, is LoadCurrentUserUseCase.Result.ErrorUnknown -> {
                        errorData.i(Throwable("Oops something went wrong while fetching current user"))
                    }
                    is LoadCurrentUserUseCase.Result.Error -> {
                        errorData.i(Throwable("Oops something went wrong while fetching current user"))
                    }
                }
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as Map<Long, UserStatus>
                Timber.tag("t").d("getUsersStatuses: map")
                // Unread items are filtered to direct chats before applying, whereas every
                // direct-section item is cast outright, so that section must hold only
                // DirectConversationModel.
                for (model in viewModel.groupedConversations.unreadConversations) {
                    if (model is DirectConversationModel) {
                        InboxViewModel.applyUserStatus(map, model)
                    }
                }
                for (model in viewModel.groupedConversations.directConversations) {
                    InboxViewModel.applyUserStatus(map, model as DirectConversationModel)
                }
                // The map is passed on unchanged so the downstream observer receives the statuses.
                return map
            }
            2 -> {
                val event = value as MimChangeEvent?
                val sorter = viewModel.conversationSorter
                // The !! throws on a null event; the task only runs once the Single is subscribed.
                return Single.fromCallable(ConversationChangeTask(9, sorter, event!!))
            }
            3 -> {
                // DIFF recomputes the list diff from the data in memory, while FULL_RELOAD fetches
                // everything again.
                when (value as DispatchType) {
                    DispatchType.DIFF -> viewModel.dispatchUpdates()
                    DispatchType.FULL_RELOAD -> viewModel.loadConversations()
                }
                return Unit
            }
            else -> {
                // Every unlisted kind, e.g. 4, treats the value as a Long and stores it as
                // askAdviceTimestamp.
                viewModel.preferences.askAdviceTimestamp = value as Long
                return Unit
            }
        }
    }
}
