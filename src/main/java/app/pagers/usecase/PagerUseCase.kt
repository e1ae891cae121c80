package app.pagers.usecase

import com.ixtalia.pagers.domain.usecase.LoadArchivedPagerConversationsUseCase
import com.ixtalia.pagers.domain.usecase.LoadMIMConversationsUnreadCountUseCase
import com.ixtalia.pagers.domain.usecase.LoadOnCallPagerConversationsUseCase
import com.ixtalia.pagers.domain.usecase.SendFirstPagerConversationToMimUseCase
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import pagers.PagerApi
import pagers.PagerDispatcher
import scheduling.SchedulerProvider

/**
 * The pager view models' use cases over the pager repository, by kind: 0 the on-call pagers and
 * their conversations, 1 the MiM conversations' unread counts, 2 the archived pager conversations,
 * 3 sending a new pager conversation's first message to its MiM chat (request:
 * SendFirstPagerConversationToMimUseCase.Request). The work runs on io and the kind's Result
 * reaches the callback on the main thread; a failure to reach the server is its ConnectionError.
 */
class PagerUseCase(
    private val kind: Int,
    private val repository: PagerApi,
    private val schedulers: SchedulerProvider
) : PagerConversationsUseCase {

    private var running: Disposable? = null

    override fun execute(onResult: (Any?) -> Any?) = execute(Unit, onResult)

    override fun execute(request: Any, onResult: (Any?) -> Any?) {
        val result: Single<Any> = when (kind) {
            0 -> repository.loadOnCallPagerConversations()
                .map<Any> { LoadOnCallPagerConversationsUseCase.Result.Success(it) }
                .onErrorReturn { error ->
                    if (isConnectionError(error)) LoadOnCallPagerConversationsUseCase.Result.ConnectionError
                    else LoadOnCallPagerConversationsUseCase.Result.ErrorUnknown(error)
                }
            1 -> repository.loadMiMConversationsUnreadCount()
                .map<Any> { LoadMIMConversationsUnreadCountUseCase.Result.Success(it) }
                .onErrorReturn(PagerDispatcher(13, request)::apply_2)
            2 -> repository.loadArchivedPagerConversations()
                .map<Any> { LoadArchivedPagerConversationsUseCase.Result.Success(it) }
                .onErrorReturn(PagerDispatcher(10, request)::apply_2)
            else -> {
                val send = request as SendFirstPagerConversationToMimUseCase.Request
                repository.sendFirstPagerConversationToMim(send.mimId, send.message)
                    .map<Any> { SendFirstPagerConversationToMimUseCase.Result.Success }
                    .onErrorReturn(PagerDispatcher(21, request)::apply_2)
            }
        }
        running = result.subscribeOn(schedulers.io()).observeOn(schedulers.ui()).subscribe { value -> onResult(value) }
    }

    override fun cancel() {
        running?.dispose()
        running = null
    }

    private fun isConnectionError(error: Throwable): Boolean =
        error is UnknownHostException || error is SocketTimeoutException || error is ConnectException
}
