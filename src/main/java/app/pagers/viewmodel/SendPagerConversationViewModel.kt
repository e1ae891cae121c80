package app.pagers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.PagerNavigator
import app.pagers.usecase.PagerConversationsUseCase
import app.saver.UseCaseExecutor
import com.ixtalia.domain.common.PagerConversationDM

/**
 * sendFirstPagerConversationToMimUseCase is public because PagerResultHandler type 4 cancels and
 * runs it.
 */
internal class SendPagerConversationViewModel(
    private val sendAPagerConversationUseCase: UseCaseExecutor,
    val sendFirstPagerConversationToMimUseCase: PagerConversationsUseCase,
    val navigator: PagerNavigator
): ViewModel() {
    val sendState = MutableLiveData<Any>()
    val isSending = MutableLiveData(false)

    /**
     * Type 4 sets this before type 3 reads it.
     */
    lateinit var pagerConversation: PagerConversationDM
    var senderName: String = ""
    /**
     * sending and isSending are the same LiveData instance.
     */
    val sending = isSending

    override fun onCleared() {
        sendAPagerConversationUseCase.cancel()
    }
}
