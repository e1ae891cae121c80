/*
 * Implements the presenter's callbacks as a single function object whose type picks the branch.
 * Type 0 handles loaded conversations: it rebuilds presenter.models with footer items, then starts
 * a status fetch. Type 2 (any value other than 0 or 1) writes those status results into the same
 * model objects. Type 1 handles search-text events and uses presenter.searchReset to skip one
 * empty event after a reset.
 */
package app.chat.select

import android.view.View
import app.scheduler.b_2
import com.ixtalia.domain.common.BaseModel
import search.events.a_2
import timber.log.Timber
import uk.co.lanridor.data.model.backend.users.UserStatus
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.common.list.footer.InviteModel
import uk.co.lanridor.data.model.ui.common.list.footer.SearchInDirectoryModel

// type picks the callback: 0 loaded models, 1 search query change, any other user statuses
class SelectChatPresenterCallback(private val presenter: SelectChatPresenter, private val type: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {

        when (type) {
            0 -> {
                // This is an unchecked cast; only the List type itself is checked at runtime.
                data as List<BaseModel>
                Timber.tag("SelectChatPresenter")
                Timber.log(4, null, "loadModels: doOnSuccess")

                val repository = presenter.repository
                val modelList = presenter.models

                //copy all items
                val copiedModels = data.toMutableList()
                // With a query, three conversations become five items: the conversations, then
                // SearchInDirectoryModel, then a new InviteModel. Without a query, only the
                // conversations remain.
                if (repository.hasQuery()) {
                    copiedModels.add(SearchInDirectoryModel)
                }
                val mergedModels = copiedModels.toMutableList()
                if (repository.hasQuery()) {
                    mergedModels.add(InviteModel())
                }
                // clear model list
                modelList.clear()
                //add merged items
                modelList.addAll(mergedModels)
                val schedulerProvider = presenter.schedulers
                Timber.tag("SelectChatPresenter")
                Timber.log(4, null, "getUsersStatuses")
                // Only direct conversations contribute participant ids; footers and team chats are
                // skipped.
                val participantIds = ArrayList<Long>(modelList.size)
                for (model in modelList) {
                    if (model is DirectConversationModel) {
                        participantIds.add(model.getParticipantBackendId())
                    }
                }
                val disposables = presenter.disposables
                // A type 2 callback does the mapping. Because map sits after subscribeOn and
                // before observeOn, it mutates the models on the io scheduler.
                val statusCallback = SelectChatPresenterCallback(presenter, 2)
                val observer = SelectChatObserver(presenter, 0)
                presenter.usersStatusesUseCase.run(participantIds)
                        .subscribeOn(schedulerProvider.io())
                        .map { statusCallback(it) }
                        .observeOn(b_2.a())
                        .subscribe(observer)
                // The observer is kept in presenter.disposables so that it is disposed together
                // with the others.
                disposables.add(observer)

                // The caller gets mergedModels, a separate list that holds the same model objects
                // as presenter.models.
                return mergedModels
            }
            1 -> {
                data as a_2
                val queryText = data.b

                // Example: with searchReset true, the event "" is skipped and the flag is cleared,
                // so a second "" reaches onQueryChanged; the event "ab" is processed at once.
                if (queryText.toString().isNotEmpty()) {
                    presenter.searchReset = false
                }

                if (!presenter.searchReset) {
                    presenter.view.errorHelper.hideError()
                    // The progress bar shown here is hidden again through
                    // SelectChatView.hideProgress.
                    presenter.view.activity.viewBinding.second.progressBar.visibility = View.VISIBLE

                    val message = "subscribeSearchObservable: $queryText"
                    Timber.tag("SelectChatPresenter")
                    Timber.log(4, null, message)
                    presenter.onQueryChanged(queryText.toString())
                }

                presenter.searchReset = false
                return Unit
            }
            else -> {
                // This is an unchecked Map cast; the types of keys and values are not checked
                // here.
                data as Map<Long, UserStatus>
                Timber.tag("SelectChatPresenter")
                Timber.log(3, null, "getUsersStatuses: map")

                presenter.models
                        .filterIsInstance<DirectConversationModel>()
                        .filter { data.containsKey(it.getParticipantBackendId()) }
                        .forEach {
                            // Entries whose value is null are skipped. The map is returned
                            // unchanged so that the observer receives it.
                            data[it.getParticipantBackendId()]?.let { status ->
                                it.setParticipantStatus(status.status)
                                it.setStarred(status.starred)
                            }
                        }

                return data
            }
        }
    }
}
