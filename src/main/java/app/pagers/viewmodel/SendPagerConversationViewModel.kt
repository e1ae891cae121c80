package app.pagers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.PagerNavigator
import app.pagers.usecase.PagerConversationsUseCase
import app.saver.UseCaseExecutor
import com.ixtalia.domain.common.PagerConversationDM
import app.livedata.setLoading
import com.ixtalia.pagers.domain.model.PagerConversationRequestDM
import com.ixtalia.pagers.domain.usecase.SendAPagerConversationUseCase

/**
 * sendFirstPagerConversationToMimUseCase is public because PagerResultHandler type 4 cancels and
 * runs it.
 */
class SendPagerConversationViewModel(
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

    /** Whether both the subject and the message are filled in, so the pager can be sent (the send button's state). */
    val sendingFlag = isSending

    /**
     * Sends the subject and callback number to the pager; the message then goes to MIM as the
     * conversation's first message (PagerResultHandler type 4, then type 3).
     */
    fun sendAPagerConversation(pagerUuid: String, subject: String, message: String, callbackNumber: String) {
        senderName = message
        sendState.setLoading()
        val request = SendAPagerConversationUseCase.Request(pagerUuid, PagerConversationRequestDM(subject, callbackNumber))
        sendAPagerConversationUseCase.execute(request, PagerResultHandler(4, this))
    }

    override fun onCleared() {
        sendAPagerConversationUseCase.cancel()
        sendFirstPagerConversationToMimUseCase.cancel()
    }
}
