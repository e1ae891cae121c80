/*
 * Receives the result of the inbox conversation load and pushes it into InboxViewModel's state and
 * live data. On success it stores the grouped model and lets the view model flatten and diff it.
 * When there are conversations, it then fetches statuses for direct-chat participants. On failure
 * it chooses which error stream to post to from the error and from what is already loaded.
 */
package app.chats

import app.logout.CallbackObserver
import io.reactivex.observers.b_2
import timber.log.Timber
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedConversationsModel

class ConversationsLoadObserver(val viewModel: InboxViewModel) :
    b_2<GroupedConversationsModel>() {
    override fun onError(e: Throwable) {
        Timber.tag("t").e(e, "loadConversations: onError")
        viewModel.view.logChatError(e.localizedMessage)

        // When isNotConnectionError is true, the data is replaced by an empty model and the flat
        // list rebuilt before posting to emptyErrorData. Otherwise, an empty model also posts
        // there, while loaded conversations are reposted alongside errorData.
        if (ErrorHelper.isNotConnectionError(viewModel.flatItems, e)) {
            viewModel.groupedConversations = GroupedConversationsModel.createEmpty()

            viewModel.view.logChatError(e.localizedMessage)
            viewModel.flattenConversations(viewModel.groupedConversations)

            viewModel.emptyErrorData.i(e)
        } else if (viewModel.groupedConversations.isEmpty()) {
            viewModel.emptyErrorData.i(e)
        } else {
            viewModel.flatConversationsData.i(viewModel.flatItems)
            viewModel.errorData.i(e)
        }

        // Every error branch ends by clearing the loading flag.
        viewModel.loadingData.i(false)
    }

    override fun onSuccess(model: GroupedConversationsModel) {
        viewModel.groupedConversations = model
        // dispatchUpdates flattens groupedConversations, so the assignment above must come first.
        viewModel.dispatchUpdates()

        if (!model.isEmpty()) {
            // flatItems was just refilled by dispatchUpdates; only DirectConversationModel rows
            // yield a participant id.
            val users = viewModel.flatItems.mapNotNull { item ->
                when (item) {
                    is DirectConversationModel -> item.participantBackendId
                    else -> null
                }
            }

            Timber.tag("t").i("getUsersStatuses")
            // Statuses are fetched on io, merged into the grouped model by InboxActionHandler kind
            // 1, and delivered on ui; this branch leaves the loading flag to that observer.
            viewModel.subscriptions.add(
                viewModel.getUsersStatusesUseCase.run(users)
                    .subscribeOn(viewModel.schedulerProvider.io())
                    .map(InboxActionHandler(viewModel, 1))
                    .observeOn(viewModel.schedulerProvider.ui())
                    .subscribeWith(CallbackObserver(9, viewModel))
            )
        } else {
            viewModel.loadingData.i(false)
        }
    }
}
