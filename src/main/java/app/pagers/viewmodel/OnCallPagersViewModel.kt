package app.pagers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.setError
import app.livedata.setLoading
import app.navigation.PagerNavigator
import app.pagers.usecase.PagerConversationsUseCase
import com.ixtalia.pagers.domain.model.PagerConversationsDM
import com.ixtalia.pagers.domain.usecase.LoadOnCallPagerConversationsUseCase

class OnCallPagersViewModel(
    private val loadOnCallPagerConversationsUseCase: PagerConversationsUseCase,
    private val loadMIMConversationsUnreadCountUseCase: PagerConversationsUseCase,
    val navigator: PagerNavigator
): ViewModel() {

    val uiState = MutableLiveData<Any>()

    lateinit var pagerConversations: PagerConversationsDM

    /**
     * Any earlier load is cancelled first, so each call restarts from the loading state.
     */
    fun fetchPosts() {
        loadOnCallPagerConversationsUseCase.cancel()
        uiState.setLoading()
        loadOnCallPagerConversationsUseCase.execute(PagerResultHandler(0, this))
    }

    fun onFetchPostsResult(result: LoadOnCallPagerConversationsUseCase.Result) {
        when(result) {
            is LoadOnCallPagerConversationsUseCase.Result.Success -> {
                // This must be stored before the unread-count load starts, because type 1 reads it
                // to build the UI state.
                pagerConversations = result.pagerConversationsDM

                loadMIMConversationsUnreadCountUseCase.cancel()
                loadMIMConversationsUnreadCountUseCase.execute(PagerResultHandler(1, this))
            }

            is LoadOnCallPagerConversationsUseCase.Result.ConnectionError -> {
                uiState.setError("connection_error")
            }

            is LoadOnCallPagerConversationsUseCase.Result.ErrorUnknown -> {
                uiState.setError(null)
            }
        }
    }

    override fun onCleared() {
        // Only the on-call load is cancelled when the ViewModel is cleared.
        loadOnCallPagerConversationsUseCase.cancel()
    }
}
