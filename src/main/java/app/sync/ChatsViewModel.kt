package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.q0_2
import app.routing.ChatRouter
import app.saver.UseCaseExecutor
import app.ui3.StringResources
import uk.co.lanridor.R
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** The video call screen's state: the phone input and the recipients the meeting link is sent to. */
typealias LoadState = ChatsViewModel

/** Counts one direct message of the invitation (variant 0 users, 1 teams). */
typealias MessageSendObserver = ResultObserver

/** Reports the invitation SMS (variant 0). */
typealias SmsSendCallback = ListInserter

/**
 * The video call view model. VideoCallClickListener creates the meeting through createMeetingUseCase
 * and sends the link to the selected users and teams (mimUseCase) and to typed numbers (sendSms);
 * each finished request reports to onRequestFinished.
 */
class ChatsViewModel(
    @JvmField val createMeetingUseCase: UseCaseExecutor,
    @JvmField val sendSms: SmsSender,
    @JvmField val mimUseCase: SendMessageUseCase,
    @JvmField val configProvider: ChatRouter,
    @JvmField val stringProvider: nl.StringProvider
) : ViewModel() {

    val resources: nl.StringProvider get() = stringProvider

    val disposable = cq.a_2()

    val loading = q0_2<Boolean>()
    val loadingState: LiveData<Boolean> get() = loading

    /** The created meeting's link; null until a meeting is created (or after reset). */
    val meetingLink = q0_2<String?>()
    val phoneInput: q0_2<String?> get() = meetingLink

    /** Failure to create the meeting. */
    val error = q0_2<String>()
    val createMeetingError: LiveData<String> get() = error

    /** How many users and teams are selected. */
    val requestCount = q0_2<Int?>()
    val createMeetingRequest: LiveData<Int?> get() = requestCount

    /** All invitations went out: the link. */
    val messageRequest = q0_2<String>()
    /** A direct message of the invitation failed. */
    val messageSent = q0_2<String>()
    /** The invitation SMS failed. */
    val smsRequest = q0_2<String>()

    val search = q0_2<String>()
    val searchRequest = q0_2<String>()

    /** Selected users and teams by id, with the name the message goes to. */
    val simpleContacts = LinkedHashMap<Long, String>()
    val dialogContacts = LinkedHashMap<Long, String>()

    val succeeded = AtomicBoolean(false)
    val rejected = AtomicBoolean(false)
    val failed = AtomicBoolean(false)
    val completedCount = AtomicInteger(0)

    fun addSelectedRecipients(users: Map<Long, String>?, teams: Map<Long, String>?) {
        users?.let { simpleContacts.putAll(it) }
        teams?.let { dialogContacts.putAll(it) }
        requestCount.k(simpleContacts.size + dialogContacts.size)
    }

    /** Forgets the recipients and the outcome of earlier sends. */
    fun reset() {
        simpleContacts.clear()
        dialogContacts.clear()
        requestCount.k(0)
        succeeded.set(false)
        rejected.set(false)
        failed.set(false)
        completedCount.set(0)
    }

    /**
     * Called when a direct message (completed = messages done so far) or the SMS (completed null)
     * finished. Once all [total] messages and, with [hasSms], the SMS are done, loading ends and the
     * outcome is shown.
     */
    fun onRequestFinished(total: Int, hasSms: Boolean, completed: Int?) {
        if (completedCount.get() < total) return
        if (hasSms && !succeeded.get() && !rejected.get()) return
        loading.i(false)
        when {
            failed.get() -> messageSent.i(stringProvider.getString(R.string.message_send_failed_label))
            rejected.get() -> smsRequest.i(stringProvider.getString(R.string.message_send_failed_label))
            else -> messageRequest.i(meetingLink.value ?: "")
        }
    }

    override fun onCleared() {
        disposable.d()
        createMeetingUseCase.cancel()
        sendSms.cancel()
    }
}
