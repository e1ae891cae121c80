/*
 * Extends the shared message-sending presenter for advice chats, where the conversation may not
 * exist until the first send. Each send path checks chatId and telneRixId. If either is missing,
 * it goes through startChatThen, which locks the input, starts the advice, stores the returned
 * conversation and advice ids, and then runs the deferred send, which logs advice_chat_started.
 * Once both ids are set, sends go straight to the base class. The public ids and use cases are
 * also read by SendMessageAdviceFragment and the resolution observers.
 */
package telnerix

import adviceinit.ChatAdviceInitData
import android.os.Bundle
import android.util.Log
import app.analytics.FirebaseEventTracker
import app.peldador.CardSharedNotifier
import chat.ChatType
import app.chat.sendmessage.ZaldeMex
import app.chat.sendmessage.SendMessagePresenter
import app.chat.sendmessage.SendMessageMvpView
import app.saver.UseCaseExecutor
import app.files.FileNames
import app.logging.Logging
import app.rx.observeOnMain
import app.scheduler.SchedulerProvider
import com.ixtalia.api.common.model.enums.Gender
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.preferences.UserPreferences
import io.reactivex.functions.Action
import app.scheduler.Schedulers
import org.json.JSONObject
import uk.co.lanridor.zaldemex.model.MimMessageId
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase
import uk.co.lanridor.usecase.mim.SendUploadFailedUseCase
import uk.co.lanridor.usecase.mim.UpdateDraftMessageUseCase
import uk.co.lanridor.usecase.teams.AcceptAdviceUseCase
import uk.co.lanridor.usecase.teams.NotifyCardSharedToTelneRixUseCase
import uk.co.lanridor.usecase.teams.NotifyChatImageSharedToTelneRixUseCase
import uk.co.lanridor.usecase.teams.ResolveAdviceUseCase
import uk.co.lanridor.usecase.teams.StartTelneRixUseCase
import uk.co.lanridor.usecase.teams.UnresolveAdviceUseCase
import java.util.Date
import java.util.HashMap

class SendMessageAdvicePresenter(
  chatAdviceInitializationObject: ChatAdviceInitData,
  @JvmField val view: TelneRixView,
  sendMessageUseCase: SendMessageUseCase,
  sendReplyMessageUseCase: SendReplyMessageUseCase,
  sendMessageWithCardUseCase: SendMessageWithCardUseCase,
  sendUploadFailedUseCase: SendUploadFailedUseCase,
  val startTelneRix: StartTelneRixUseCase,
  val resolveAdviceUseCase: ResolveAdviceUseCase,
  val unresolveAdviceUseCase: UnresolveAdviceUseCase,
  val acceptAdviceUseCase: AcceptAdviceUseCase,
  val notifyCardSharedUseCase: NotifyCardSharedToTelneRixUseCase,
  notifyChatImageSharedToTelneRixUseCase: NotifyChatImageSharedToTelneRixUseCase,
  schedulerProvider: SchedulerProvider,
  zaldeMex: ZaldeMex,
  preferences: UserPreferences,
  eventTrackerAmplitude: FirebaseEventTracker,
  uploadFailedMessage: String,
  uploadAttachmentUseCase: UseCaseExecutor,
  saveUploadFileUseCase: SaveUploadFileUseCase,
  updateDraftMessageUseCase: UpdateDraftMessageUseCase
) : SendMessagePresenter(
  mimEnabled = true,
  chatId = chatAdviceInitializationObject.chatId,
  userId = chatAdviceInitializationObject.userId,
  sendMessageUseCase = sendMessageUseCase,
  sendReplyMessageUseCase = sendReplyMessageUseCase,
  sendMessageWithCardUseCase = sendMessageWithCardUseCase,
  sendUploadFailedUseCase = sendUploadFailedUseCase,
  schedulerProvider = schedulerProvider,
  draftStore = zaldeMex,
  eventTracker = eventTrackerAmplitude,
  preferences = preferences,
  uploadFailedMessage = uploadFailedMessage,
  uploadFileTask = uploadAttachmentUseCase,
  saveUploadFileUseCase = saveUploadFileUseCase,
  updateDraftMessageUseCase = updateDraftMessageUseCase
) {
  override val chatType: ChatType = ChatType.ADVICE

  override fun getView(): SendMessageMvpView = view
  // The backend user id comes from the init data, or else from preferences; if both are missing,
  // construction throws.
  private val backendUserId: Long = chatAdviceInitializationObject.userBackendId
    ?: preferences.getUserBackendId()!!.toLong()
  val publicTeamId: Long = chatAdviceInitializationObject.publicTeamId
  // Null until the advice is started; startChatThen sets it, and the send paths test it to decide
  // whether a start is needed first.
  var telneRixId: Long? = chatAdviceInitializationObject.telneRixId
  // True while a start request is running; a view that becomes ready during that time is put back
  // into the locked, loading state.
  var pendingStart: Boolean = false

  override fun sendMessageWithCard(patientId: Long, patientName: String?, dateOfBirth: Date?, gender: Gender?, message: String?) {
    val logger = Logging.logger
    logger.tag("SendMessageAdvicePresenter")
    logger.log(Log.INFO, null, "sendMessageWithCard: publicTeamId: $publicTeamId, telneRixId: $telneRixId")
    // Without both ids, the card send waits until the advice exists; retrySendWithCard then calls
    // the base send directly and skips this check.
    if (chatId == null || telneRixId == null) {
      startChatThen { retrySendWithCard(patientId, patientName, dateOfBirth, gender, message) }
    } else {
      super.sendMessageWithCard(patientId, patientName, dateOfBirth, gender, message)
    }
  }

  override fun onViewReady() {
    super.onViewReady()
    if (pendingStart) {
      view.run {
        disableInput()
        showLoading()
        pendingStart = true
      }
    }
  }

  override fun sendImage(photoPath: String, isPhotoModified: Boolean) {
    val logger = Logging.logger
    logger.tag("SendMessageAdvicePresenter")
    logger.log(Log.INFO, null, "sendMessageWithPhoto: publicTeamId: $publicTeamId, telneRixId: $telneRixId")
    // Any missing id delays the photo send; here a blank chatId also counts as missing, unlike in
    // the other send paths.
    if (chatId == null || telneRixId == null || chatId == null || chatId.isNullOrBlank()) {
      startChatThen(AdviceActionRunnable(this, photoPath, isPhotoModified))
    } else {
      super.sendImage(photoPath, isPhotoModified)
    }
  }

  override fun createUploadRequest(index: Int, photoPath: String): UploadFileUseCase.Request {
    val telneRixId = telneRixId
    // Without an advice id, the upload request carries an empty text id instead of null.
    val telneRixIdText = telneRixId?.toString() ?: ""
    return UploadFileUseCase.Request(
      FileNames.fromPath(photoPath, index), null, null, telneRixIdText, index, chatType = ChatType.ADVICE, conversationId = chatId
    )
  }

  override fun onStop() {
    // Logged only once telneRixId is set; a chat that was never started is not logged.
    telneRixId?.let { eventTracker.logChatClosed(backendUserId, publicTeamId, it, false) }
  }

  override fun onMessageSent(id: MimMessageId?, patientId: Long) {
    // A sent message is logged as a closed chat with the success flag set, which requires
    // telneRixId to be set.
    eventTracker.logChatClosed(backendUserId, publicTeamId, telneRixId!!, true)
    // The sent message's id keys a CardSharedNotifier for the patient, so the id must be non-null
    // here.
    listenerRegistry.listeners.put(id!!, CardSharedNotifier(1, patientId, this))
  }

  override fun sendMessage(message: String) {
    val logger = Logging.logger
    logger.tag("SendMessageAdvicePresenter")
    logger.log(Log.INFO, null, "sendMessageClicked: publicTeamId: $publicTeamId, telneRixId: $telneRixId")
    // Same delay as the card send: a missing id starts the advice first, and then retrySendMessage
    // sends the text.
    if (chatId == null || telneRixId == null) {
      startChatThen {
        retrySendMessage(message)
      }
    } else {
      super.sendMessage(message)
    }
  }

  // Starts the advice chat first, then runs the pending send action.
  private fun startChatThen(action: Action) {
    // Input is locked and loading is shown before subscribing, so another send cannot start a
    // second advice while this one runs.
    view.run {
      disableInput()
      showLoading()
      pendingStart = true
    }
    // The start runs on the io scheduler and is observed on the main thread, because the callbacks
    // below touch the view.
    val disposable = schedulerProvider.observeOnMain(startTelneRix.run(publicTeamId).subscribeOn(Schedulers.io()))
      // The start is over, whatever its outcome: the input unlocks for the next send.
      .doOnEvent { _, _ ->
        view.run {
          enableInput()
          hideLoading()
          pendingStart = false
        }
      }
      .doOnSuccess {
        // The started chat's ids come first, so the action sends to it and later sends skip the start.
        chatId = it.mimConversationId
        telneRixId = it.id
        view.clearInput()
        action.run()
      }
      .subscribe({ }, { error ->
        view.showError(error)
      })

    // Added to the presenter's disposables along with its other subscriptions.
    disposables.add(disposable)
    // Input is cleared only once the start succeeds, so the text stays if the start fails.
  }

  // Logs advice_chat_started to Firebase and to Amplitude with the same item name and advice id.
  // Only the retry methods call it, so it marks the first message after a start.
  private fun trackChatStarted() {
    val telneRixId = telneRixId!!
    val bundle = Bundle()
    bundle.putString("item_name", "First Message in Advice Chat")
    bundle.putLong("advice_id", telneRixId)
    val eventTracker = eventTracker
    eventTracker.firebase.logEvent(bundle, "advice_chat_started")
    val map = HashMap<String, Any>()
    map["item_name"] = "First Message in Advice Chat"
    map["advice_id"] = telneRixId
    eventTracker.amplitude.logEvent(JSONObject(map), "advice_chat_started")
  }

  private fun retrySendWithCard(patientId: Long, patientName: String?, dateOfBirth: Date?, gender: Gender?, message: String?) {
    super.sendMessageWithCard(patientId, patientName, dateOfBirth, gender, message)
    // Logged after the send is handed off. telneRixId must be set by then, or the !! throws.
    trackChatStarted()
  }

  // The photo retry, reached through the companion entry, sends through the base class and then
  // logs the chat start.
  private fun retrySendWithPhoto(photoPath: String, isPhotoModified: Boolean) {
    super.sendImage(photoPath, isPhotoModified)
    trackChatStarted()
  }

  // A static entry so that code outside the class can run the private photo retry on a given
  // presenter.
  companion object {
    @JvmStatic
    fun retrySendWithPhoto(presenter: SendMessageAdvicePresenter, photoPath: String, isPhotoModified: Boolean) =
      presenter.retrySendWithPhoto(photoPath, isPhotoModified)
  }

  private fun retrySendMessage(message: String) {
    super.sendMessage(message)
    trackChatStarted()
  }

  override fun sendReplyMessage(text: String) {
    val logger = Logging.logger
    logger.tag("SendMessageAdvicePresenter")
    logger.log(Log.INFO, null, "sendMessageClicked: publicTeamId: $publicTeamId, telneRixId: $telneRixId")
    // Replies need an existing conversation, so without both ids this throws instead of starting
    // the advice.
    if (chatId == null || telneRixId == null) {
      throw IllegalStateException("User should never be able to send reply message as first message in advice chat.")
    }
    super.sendReplyMessage(text)
  }
}
