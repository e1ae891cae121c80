/*
 * Adapts the shared SendMessagePresenter to pager chats. It reports ChatType.PAGER, returns its
 * PagerSendMessageView as the view, and logs each send with the pager UUID before handing it to
 * the base implementation. Upload requests are tagged as pager uploads for this chatId. onStop and
 * onMessageSent are overridden with empty bodies, so the base behaviour for them does not run for
 * pager chats.
 */
package pager.send

import app.analytics.FirebaseAnalyticsEvents
import chat.ChatType
import com.ixtalia.api.common.model.enums.Gender
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.preferences.UserPreferences
import files.UploadPaths
import scheduling.SchedulerProvider as MessageRepository
import app.saver.UseCaseExecutor
import app.chat.sendmessage.ChatDraftStore
import app.chat.sendmessage.SendMessageContract2
import app.chat.sendmessage.SendMessagePresenter
import timber.log.Timber
import uk.co.lanridor.zaldemex.model.MimMessageId
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase
import uk.co.lanridor.usecase.mim.SendUploadFailedUseCase
import uk.co.lanridor.usecase.mim.UpdateDraftMessageUseCase
import java.util.Date

/**
 * pagerUuid is used only in log messages, and view is returned from getView. All other arguments
 * go to the base presenter.
 */
class PagerSendMessagePresenter(private val pagerUuid: String,
                                chatId: String,
                                userId: String,
                                private val view: PagerSendMessageView,
                                sendMessageUseCase: SendMessageUseCase,
                                sendReplyMessageUseCase: SendReplyMessageUseCase,
                                sendMessageWithCardUseCase: SendMessageWithCardUseCase,
                                sendUploadFailedUseCase: SendUploadFailedUseCase,
                                private val mediaUploader: UseCaseExecutor,
                                schedulerProvider: MessageRepository,
                                chatDraftStore: ChatDraftStore,
                                analyticsEvents: FirebaseAnalyticsEvents,
                                preferences: UserPreferences,
                                uploadFailedMessage: String,
                                useCaseExecutor: UseCaseExecutor,
                                saveUploadFileUseCase: SaveUploadFileUseCase,
                                updateDraftMessageUseCase: UpdateDraftMessageUseCase)
    : SendMessagePresenter(true, chatId,  userId, sendMessageUseCase,
        sendReplyMessageUseCase, sendMessageWithCardUseCase, sendUploadFailedUseCase,
        schedulerProvider, chatDraftStore, analyticsEvents, preferences, uploadFailedMessage,
        useCaseExecutor, saveUploadFileUseCase, updateDraftMessageUseCase) {

    // This fixed type is what getChatSettings reports, so every pager chat is treated as PAGER by
    // the base presenter.
    private val sourceType = ChatType.PAGER

    override fun getChatSettings(): ChatType {
        return sourceType
    }

    override fun getView(): SendMessageContract2 {
        return view

    }

    // The base setup runs first; view.getView() is then called and its result is discarded.
    override fun onViewReady() {
        super.onViewReady()

        view.getView()
    }

    override fun onStop() {
    }

    override fun onMessageSent(messageId: MimMessageId?, timestamp: Long) {
    }

    override fun sendMessageWithCard(title: Long, content: String?, startDate: Date?, status: Gender?, data: String?) {
        val message = "sendMessageWithCard: pagerUUID: $pagerUuid"
        Timber.tag("SendMessagePagerPres")
        // Casting null to Throwable? selects Timber's overload that takes a throwable, priority
        // and message, avoiding an ambiguous call.
        Timber.log(4, null as Throwable?, message)
        super.sendMessageWithCard(title, content, startDate, status, data)
    }

    override fun sendReplyMessage(message: String) {
        val logMessage = "sendReplyMessage: pagerUUID: $pagerUuid"
        Timber.tag("SendMessagePagerPres")
        Timber.log(4, null as Throwable?, logMessage)
        super.sendReplyMessage(message)
    }

    override fun sendMessage(message: String) {
        // Note that this log label reads sendSimpleMessage, not sendMessage, which matters when
        // searching logs.
        val logMessage = "sendSimpleMessage: pagerUUID: $pagerUuid"
        Timber.tag("SendMessagePagerPres")
        Timber.log(4, null as Throwable?, logMessage)
        super.sendMessage(message)
    }

    // corners is passed through unchanged; this override only adds the log line.
    override fun sendImage(photoPath: String, corners: Boolean) {
        val message = "sendMessageWithPhoto: pagerUUID: $pagerUuid"
        Timber.tag("SendMessagePagerPres")
        Timber.log(4, null as Throwable?, message)
        super.sendImage(photoPath, corners)
    }

    override fun createUploadRequest(i : Int, photoPath: String): UploadFileUseCase.Request {
        // The index i and the path go into UploadPaths.fromPath. The three optional fields stay
        // null, and the type and chatId tie the upload to this pager chat.
        return UploadFileUseCase.Request(UploadPaths.fromPath(photoPath, i), null, null, null, type = ChatType.PAGER, chatId = chatId)
    }
}
