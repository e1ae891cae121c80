/*
 * Drives the chat picker screen: it loads conversations, applies search queries and returns the
 * chosen chat to the calling activity. loadModels builds a single-value chain. The chain runs the
 * repository's search use case, passes the result through three InboxListTransform stages and a
 * SelectChatAction step, and delivers it to a SelectChatObserver on the main scheduler. The
 * loading flag lets one load run at a time, and that observer resets it. onQueryChanged updates
 * the repository's query and reloads, and debounceSearch feeds debounced input to
 * SelectChatAction. onComplete2 cancels the search subscription and any load in flight.
 */
package app.chat.select

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import callbacks.CallbackAdapter
import collections.CollectionUtils
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.preferences.UserPreferences
import disposable.CompositeDisposable
import disposable.Disposable
import functions.FunctionAdapter
import app.search.ConversationSearchState
import app.search.InboxListTransform
import app.schedulers.IoSchedulers
import layout.ProgressLayoutBinding
import app.scheduler.Schedulers
import scheduling.SchedulerProvider as MessageRepository
import operators.SingleHook
import operators.SingleTransform
import app.chat.ui.CompletionListener
import search.events.SearchViewQueryTextObservable
import java.io.Serializable
import java.util.ArrayList
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.chat.select.SelectedDirectChat
import uk.co.lanridor.data.model.ui.chat.select.SelectedTeamChat
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase

class SelectChatPresenter(
    val view: SelectChatView,
    val repository: ConversationSearchState,
    val usersStatusesUseCase: GetUsersStatusesUseCase,
    val preferences: UserPreferences
) : CompletionListener {

    /**
     * Assigned by debounceSearch. It is disposed when the query is cleared and in onComplete2.
     */
    var searchSubscription: Disposable? = null
    /**
     * Must be assigned before debounceSearch is called, since that method does nothing while this
     * is null.
     */
    var searchInput: SearchViewQueryTextObservable? = null

    /**
     * Set true by loadModels. It is reset by SelectChatObserver after a list result or error, and
     * by onComplete2.
     */
    var loading: Boolean = false
    /**
     * SelectChatObserver copies this list into the view's items after each result.
     */
    val models = ArrayList<BaseModel>()
    var searchReset: Boolean = true
    val disposables = CompositeDisposable()
    val schedulers = MessageRepository.getInstance()



    fun loadModels() {
        // A call made while a load is in flight is ignored, so a query changed in the meantime is
        // not applied until the next call.
        if (!loading) {
            loading = true
            with(view) {
                errorHelper.hideError()
                // Makes the progress bar in the binding's second slot visible before the request
                // starts.
                val holder = activity.viewBinding
                ((holder.second as ProgressLayoutBinding).progressBar as ProgressBar).setVisibility(View.VISIBLE)
            }

            // The search runs with the repository's title comparator. Each later stage wraps the
            // one before it, so InboxListTransform kinds 0, 1 and 2 apply in that order.
            val source = repository.searchUseCase
                .run(repository.titleComparator)
            val mapped = SingleTransform(source, FunctionAdapter(19, InboxListTransform(repository, 0)), 1)
            val checked = SingleHook(mapped, FunctionAdapter(20, InboxListTransform(repository, 1)), 1)
            val transformed = SingleTransform(checked, FunctionAdapter(21, InboxListTransform(repository, 2)), 1)
            val inboxObserver = SelectChatObserver(this, 1)

            // The source chain is subscribed on the IO scheduler, and the observer receives the
            // outcome on the main scheduler.
            SingleTransform(
                transformed.subscribeOn(IoSchedulers.IoScheduler),
                CallbackAdapter(16, SelectChatAction(this, 0)),
                1
            )
                .observeOn(Schedulers.mainScheduler())
                .subscribe(inboxObserver)

            // The observer is itself disposable. Adding it here lets onComplete2 cancel a load
            // that is still running.
            disposables.add(inboxObserver)
        }

    }

    fun onModelSelected(selectedModel: BaseModel) {

        // Only direct and team conversations can be returned. Any other model throws
        // IllegalStateException before any result is set.
        val selected: Serializable = when (selectedModel) {
            is DirectConversationModel -> {
                 with(selectedModel) {
                     SelectedDirectChat(mimConversationId, participantBackendId, title)
                 }
            }
            is TeamConversationModel -> {
                with(selectedModel) {
                    // Team selections also carry the team id as a Long and the member user ids as
                    // an array.
                    SelectedTeamChat(
                        mimConversationId,
                        teamId.toLong(),
                        title,
                        CollectionUtils.collectionToArray(userIds)
                    )
                }
            }
            else -> {
                throw IllegalStateException("Unknown selected model: $selectedModel")
            }
        }

        val data = Intent()
        // The chosen chat goes back under EXTRA_SELECTED_CHAT with RESULT_OK, and then the screen
        // closes.
        data.putExtra("EXTRA_SELECTED_CHAT", selected)
        view.activity.setResult(Activity.RESULT_OK, data)
        view.activity.finish()
    }

    fun onQueryChanged(query: String?) {

        // A null query means the search was cleared. The debounced subscription is cancelled and
        // the repository query becomes an empty string before the reload.
        if (query == null) {
            searchReset = true
            searchSubscription?.dispose()
            repository.searchQuery = ""
        } else {
            repository.searchQuery = query.toString()
        }
        // Reloads in both cases, subject to the loading guard.
        loadModels()
    }

    fun debounceSearch() {
        searchInput?.let {
            // Input is debounced with the value 500 and then handled on the main scheduler by
            // SelectChatAction kind 1.
            searchSubscription = it.debounce(500L)
                .observeOn(Schedulers.mainScheduler())
                .subscribe(CallbackAdapter(17, SelectChatAction(this, 1)))
        }
    }

    /**
     * The flag is reset here because loads cleared below never reach the observer that would
     * otherwise reset it.
     */
    override fun onComplete2() {
        loading = false

        searchSubscription?.dispose()
        disposables.clear()
    }

    companion object {

        /**
         * Log tag that SelectChatObserver also uses.
         */
        val TAG = "SelectChatPresenter"
    }

}
