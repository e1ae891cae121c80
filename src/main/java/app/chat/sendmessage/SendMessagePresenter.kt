/*
 * Turns typed text, replies, patient cards and picked images into send or upload work for one
 * chat. Every send builds SendMessageParams from chatId, userId, mimEnabled and getChatSettings,
 * runs the matching use case on the IO scheduler and delivers the result to an observer on the
 * main thread, so chatId and userId must be set before any send. replyToMessage is the shared
 * state that decides the path: sendMessageClicked takes the reply route while it is set, and
 * sendReplyMessage clears it. Subclasses supply the view, the upload request and the handling of a
 * sent message.
 */
package app.chat.sendmessage

import app.saver.UseCaseExecutor
import com.ixtalia.api.common.model.enums.Gender
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.preferences.UserPreferences
import cq.DisposableBag
import app.cards2.PresenterObserver
import java.util.Date
import java.util.concurrent.TimeUnit
import j30.DefaultSchedulerProvider
import j30.SchedulerProvider
import jq.ActionCompletable
import nq.PublisherStream
import logging.AppLog
import app.analytics.EventTracker
import to.Settings
import uk.co.lanridor.data.model.ui.ChatPatientCard
import uk.co.lanridor.data.model.ui.ChatReplyMessage
import uk.co.lanridor.data.model.ui.MessageMimeType
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.usecase.mim.SendMessageParams
import uk.co.lanridor.data.model.usecase.mim.SendReplyMessageParams
import uk.co.lanridor.zaldemex.model.MimMessageId
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase
import uk.co.lanridor.usecase.mim.SendUploadFailedUseCase
import uk.co.lanridor.usecase.mim.UpdateDraftMessageUseCase
import ixnevio.SchedulerExtensions
import wq.IoSchedulers
import xq.MessageChangePublisher

// sendUploadFailedUseCase and uploadFailedMessage are accepted but not kept
abstract class SendMessagePresenter(
    val mimEnabled: Boolean,
    var chatId: String?,
    var userId: String?,
    val sendMessageUseCase: SendMessageUseCase,
    val sendReplyMessageUseCase: SendReplyMessageUseCase,
    val sendMessageWithCardUseCase: SendMessageWithCardUseCase,
    sendUploadFailedUseCase: SendUploadFailedUseCase,
    val schedulerProvider: SchedulerProvider,
    val draftStore: ChatDraftStore,
    val eventTracker: EventTracker,
    val preferences: UserPreferences,
    uploadFailedMessage: String,
    val uploadFileTask: UseCaseExecutor,
    val saveUploadFileUseCase: SaveUploadFileUseCase,
    val updateDraftMessageUseCase: UpdateDraftMessageUseCase) : SendMessageMvpPresenter {

    var replyToMessage: MessageModel? = null

    val disposables = DisposableBag()

    /** The sent-message listeners (card-share notifiers), under both names the subclasses use. */
    val listenerRegistry: SentMessageListeners get() = SentMessageListeners
    val messageRepository: SentMessageListeners get() = SentMessageListeners
    val debounceTimer: MessageChangePublisher = MessageChangePublisher()

    /**
     * Trims the name of leading and trailing characters at or below a space, wraps the card fields
     * in a ChatPatientCard and sends it. A null chatId or userId throws at the force-unwrap before
     * anything is sent.
     */
    override fun sendMessageWithCard(cardId: Long, name: String?, lastEdited: Date?, gender: Gender?, bloodSugar: String?) {
        val logMessage = "sendMessageWithCard: cardId: $cardId"
        val logger = AppLog.logger
        logger.tag("SendMessagePresenter")
        logger.log(4, null, logMessage)
        val card = ChatPatientCard(cardId, name?.trim { it <= ' ' }, lastEdited, gender, bloodSugar)
        val params = SendMessageParams(card, chatId!!, mimEnabled, userId!!, getChatSettings())
        val single = sendMessageWithCardUseCase.run(params)
        // schedulerProvider must be a DefaultSchedulerProvider, or this cast throws
        // ClassCastException; the same holds for every send below.
        SchedulerExtensions.observeOnMain(schedulerProvider as DefaultSchedulerProvider, single.subscribeOn(IoSchedulers.IoScheduler))
                .subscribe(SendCardMessageObserver(this, cardId))
    }

    /**
     * Shows the message text for userId and loads the draft, then starts watching draft changes.
     */
    override fun onViewReady() {
        (getView() as SendMessageFragment.SendMessageView).updateMessageText(userId)
        draftStore.loadDraft()

        val unit = TimeUnit.MILLISECONDS
        val stream = PublisherStream(debounceTimer.observeDraftUpdate(1000L))
        // requires the default scheduler provider
        schedulerProvider as DefaultSchedulerProvider
        val observer = PresenterObserver(1, this)
        // The draft-update subscription is added to disposables, so the bag controls when it is
        // released.
        stream.observeOn(IoSchedulers.IoScheduler)
                .subscribe(observer)
        disposables.add(observer)
    }

    override fun sendImage(photoPath: String, isEvent: Boolean) {
        // Only event sends show the survey, labelled by whether the images were picked together.
        if (isEvent) {
            showImageSurvey(attachmentsPickedTogether)
        }

        // The configured image quality's maxPixels caps the upload size. The request is stored on
        // uploadFileTask before execute, so the task holds the same request that the save use case
        // runs with.
        val request = createUploadRequest(preferences.imageQuality.maxPixels, photoPath)
        uploadFileTask.request = request
        uploadFileTask.execute {
            saveUploadFileUseCase.run(request)
        }
    }

    /**
     * The event label depends on isMulti: true gives "Images Sent", false gives "Image Sent".
     */
    fun showImageSurvey(isMulti: Boolean) {
        val view = getView()
        val userEmail: String = preferences.userEmail
        val sendMessageView = view as SendMessageFragment.SendMessageView
        val event = if (isMulti) "Images Sent" else "Image Sent"
        sendMessageView.surveyHelper.showSurvey(userEmail, "10.3.1", event)
    }

    /**
     * Increments the stored counter on each call and takes the branch on every fifth count. For
     * example, a stored 4 becomes 5, and 5 % 5 == 0.
     */
    fun triggerWootricSurvey() {
        val triggerCount = preferences.wootricTriggerCount + 1
        preferences.wootricTriggerCount = triggerCount
        if (triggerCount % 5 == 0) {
            // the survey itself is not shown here
            val view = getView()
            val userEmail: String = preferences.userEmail
        }
    }

    /** Whether the files being added were picked several at once. */
    var attachmentsPickedTogether = false

    /** A picked file: sent as an image upload. */
    fun addAttachment(path: String, isEvent: Boolean) = sendImage(path, isEvent)

    /**
     * Call this before addAttachment so that sendImage labels the survey correctly. The flag keeps
     * its value until it is set again.
     */
    fun setMultipleAttachments(multiple: Boolean) {
        attachmentsPickedTogether = multiple
    }

    /** The chat type the presenter's messages go out as; getChatSettings reports it. */
    open val chatType: chat.ChatType? get() = null

    /**
     * By default chatType is null, so every SendMessageParams carries null settings unless a
     * subclass overrides this.
     */
    open fun getChatSettings(): Settings? = chatType

    abstract fun getView(): SendMessageMvpView

    abstract fun onStop()

    /**
     * Creates the upload request for an image
     *
     * @param maxSize max image size
     * @param path image path
     * @return upload file request
     */
    abstract fun createUploadRequest(maxSize: Int, path: String): UploadFileUseCase.Request

    abstract fun onMessageSent(result: MimMessageId?, dueDate: Long)

    /**
     * Trims the input and drops blank input, then routes to the reply or the plain send. For
     * example, "  hi " is sent as "hi", while "   " is skipped and the counter is left unchanged.
     */
    fun sendMessageClicked(msg: String) {
        val message = msg.trim { it <= ' ' }
        if (message.isBlank()) {
            val logger = AppLog.logger
            logger.tag("SendMessagePresenter")
            logger.log(4, null, "sendMessageClicked: empty message, skipped")
            return
        }
        if (replyToMessage != null) {
            sendReplyMessage(message)
        } else {
            sendMessage(message)
        }
        // The survey counter is updated off the main thread in a fire-and-forget subscription, and
        // only after a non-blank message.
        val completable = ActionCompletable(4) { triggerWootricSurvey() }
        schedulerProvider as DefaultSchedulerProvider
        completable.subscribeOn(IoSchedulers.IoScheduler)
                .subscribe()
    }

    /**
     * Copies id, text, type, sender and date from replyToMessage into a ChatReplyMessage.
     * replyToMessage and its date must be non-null; the timestamp is the date in milliseconds.
     */
    open fun sendReplyMessage(message: String) {
        val chatReplyMessage = ChatReplyMessage.builder()
                .messageId(replyToMessage!!.id)
                .senderMessage(replyToMessage!!.message)
                .subject(MessageMimeType.from(replyToMessage!!.messageType).type)
                .senderName(replyToMessage!!.senderName)
                .timestamp(replyToMessage!!.date!!.time)
                .build()!!

        val replyMessageParams = SendReplyMessageParams(chatReplyMessage, message)
        val params = SendMessageParams(replyMessageParams, chatId!!, mimEnabled, userId!!, getChatSettings())
        val single = sendReplyMessageUseCase.run(params)
        SchedulerExtensions.observeOnMain(schedulerProvider as DefaultSchedulerProvider, single.subscribeOn(IoSchedulers.IoScheduler))
                .subscribe(SendMessageObserver(this, 0))

        // Cleared only after the params are built, so the send already in progress keeps the reply
        // data while the next click sends a plain message.
        replyToMessage = null
        (getView() as SendMessageFragment.SendMessageView).hideReply()
    }

    /**
     * Sends plain text and also hides the reply view; replyToMessage is left as it is.
     */
    open fun sendMessage(message: String) {
        val params = SendMessageParams(message, chatId!!, mimEnabled, userId!!, getChatSettings())
        val single = sendMessageUseCase.run(params)
        SchedulerExtensions.observeOnMain(schedulerProvider as DefaultSchedulerProvider, single.subscribeOn(IoSchedulers.IoScheduler))
                .subscribeWith(SendMessageObserver(this, 1))
        (getView() as SendMessageFragment.SendMessageView).hideReply()
    }
}
