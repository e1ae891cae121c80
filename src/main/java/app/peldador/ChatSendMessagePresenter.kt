/*
 * Sends messages for either a direct chat with one user or a team chat, with the choice fixed by
 * which constructor runs. Each send method adds a step for its kind of chat, enabling advice on
 * the direct view or logging the team id, before delegating to SendMessagePresenter. After a
 * message is sent, onMessageSent stores a CardSharedNotifier under its message id so the
 * card-shared notification can run later with this presenter. CardSharedNotifier and
 * CardSharedObserver cast and read back the type, target id, view and card-shared use case set
 * here.
 */
package app.peldador

import app.analytics.FirebaseAnalyticsEvents
import app.chat.sendmessage.BaseSendMessageView
import app.chat.sendmessage.ChatDraftStore
import app.chat.sendmessage.SendMessagePresenter
import chat.ChatType
import com.ixtalia.api.common.model.enums.Gender
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.preferences.UserPreferences
import fileupload.FileUploader
import logging.Logging
import teamchat.TeamSendMessageView
import threading.SchedulerProvider
import uk.co.lanridor.zaldemex.model.MimMessageId
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase
import uk.co.lanridor.usecase.cards.NotifyCardSharedToTeamUseCase
import uk.co.lanridor.usecase.cards.NotifyCardSharedToUserUseCase
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase
import uk.co.lanridor.usecase.mim.SendUploadFailedUseCase
import uk.co.lanridor.usecase.mim.UpdateDraftMessageUseCase
import uploadfiles.UploadFiles
import java.util.Date

class ChatSendMessagePresenter : SendMessagePresenter {

    // 0 for a direct chat with a user, 1 for a team chat
    val type: Int
    /**
     * This is the team id for a team chat or the other user's id for a direct chat; it becomes the
     * notification target and the upload destination.
     */
    val targetId: Long
    /**
     * Holds a TeamSendMessageView or a ChatSendMessageView according to type; getView and the send
     * methods cast it back.
     */
    val sendMessageView: SendMessageFragment.SendMessageView
    /**
     * Kept as the base type so both constructors can store it; CardSharedNotifier casts it to the
     * team or user use case according to type.
     */
    val notifyCardSharedUseCase: BaseSessionCompletableUseCase<*>
    override val chatType: ChatType

    /**
     * Team-chat constructor: it takes targetId first and passes true to the base class. The
     * direct-chat constructor takes conversationId and title first and passes false, so positional
     * calls must follow each order exactly.
     */
    constructor(
        targetId: Long,
        conversationId: String,
        title: String,
        view: TeamSendMessageView,
        sendMessageUseCase: SendMessageUseCase,
        sendReplyMessageUseCase: SendReplyMessageUseCase,
        sendMessageWithCardUseCase: SendMessageWithCardUseCase,
        sendUploadFailedUseCase: SendUploadFailedUseCase,
        notifyCardSharedUseCase: NotifyCardSharedToTeamUseCase,
        schedulerProvider: SchedulerProvider,
        chatDraftStore: ChatDraftStore,
        analyticsEvents: FirebaseAnalyticsEvents,
        userPreferences: UserPreferences,
        uploadFailedMessage: String,
        fileUploader: FileUploader,
        saveUploadFileUseCase: SaveUploadFileUseCase,
        updateDraftMessageUseCase: UpdateDraftMessageUseCase
    ) : super(
        true, conversationId, title, sendMessageUseCase, sendReplyMessageUseCase, sendMessageWithCardUseCase,
        sendUploadFailedUseCase, schedulerProvider, chatDraftStore, analyticsEvents, userPreferences,
        uploadFailedMessage, fileUploader, saveUploadFileUseCase, updateDraftMessageUseCase
    ) {
        type = 1
        this.targetId = targetId
        sendMessageView = view
        this.notifyCardSharedUseCase = notifyCardSharedUseCase
        chatType = ChatType.TEAM
    }

    /**
     * Direct-chat constructor; schedulerProvider is accepted as nullable, but !! makes a null
     * argument throw before the body runs.
     */
    constructor(
        conversationId: String,
        title: String,
        targetId: Long,
        view: ChatSendMessageView,
        sendMessageUseCase: SendMessageUseCase,
        sendReplyMessageUseCase: SendReplyMessageUseCase,
        sendMessageWithCardUseCase: SendMessageWithCardUseCase,
        sendUploadFailedUseCase: SendUploadFailedUseCase,
        notifyCardSharedUseCase: NotifyCardSharedToUserUseCase,
        schedulerProvider: SchedulerProvider?,
        chatDraftStore: ChatDraftStore,
        analyticsEvents: FirebaseAnalyticsEvents,
        userPreferences: UserPreferences,
        uploadFailedMessage: String,
        fileUploader: FileUploader,
        saveUploadFileUseCase: SaveUploadFileUseCase,
        updateDraftMessageUseCase: UpdateDraftMessageUseCase
    ) : super(
        false, conversationId, title, sendMessageUseCase, sendReplyMessageUseCase, sendMessageWithCardUseCase,
        sendUploadFailedUseCase, schedulerProvider!!, chatDraftStore, analyticsEvents, userPreferences,
        uploadFailedMessage, fileUploader, saveUploadFileUseCase, updateDraftMessageUseCase
    ) {
        type = 0
        this.targetId = targetId
        sendMessageView = view
        this.notifyCardSharedUseCase = notifyCardSharedUseCase
        chatType = ChatType.DIRECT
    }

    override fun onStop() {
        // Logs with both flags false, whereas onMessageSent passes true as the first flag.
        chatAnalytics.logEvent(if (type == 0) "user_id" else "team_id", targetId, false, false)
    }

    override fun getView(): BaseSendMessageView {
        return if (type == 0) sendMessageView as ChatSendMessageView else sendMessageView as TeamSendMessageView
    }



    /**
     * Maps presenter type 0 to notifier type 0 and presenter type 1 to notifier type 2, because
     * notifier type 1 casts to SendMessageAdvicePresenter. messageId must not be null, since !!
     * throws. Example: a team chat with targetId 7 sharing card 42 stores CardSharedNotifier(2,
     * 42, this), which later sends NotifyCardSharedToTeamParams(42, 7).
     */
    override fun onMessageSent(messageId: MimMessageId?, patientCardShared: Long) {
        if (type == 0) {
            chatAnalytics.logEvent("user_id", targetId, true, false)
            messageRepository.listeners[messageId!!] = CardSharedNotifier(0, patientCardShared, this)
        } else {
            chatAnalytics.logEvent("team_id", targetId, true, false)
            messageRepository.listeners[messageId!!] = CardSharedNotifier(2, patientCardShared, this)
        }

    }

    /**
     * The date, gender and dobString arguments pass unchanged to the base class; only the
     * direct-chat path enables advice first.
     */
    override fun sendMessageWithCard(patientCardId: Long, text: String?, date: Date?, gender: Gender?, dobString: String?)  {
            if (type == 0) {
                (sendMessageView as ChatSendMessageView).enableAdvice()
                super.sendMessageWithCard(patientCardId, text, date, gender, dobString)
            } else {
                val tree = Logging.tree
                tree.tag("SendMessageTeamPresente")
                tree.log(4, null, "sendMessageWithCard: teamId: $targetId")
                super.sendMessageWithCard(patientCardId, text, date, gender, dobString)
            }
    }

    /**
     * This follows the same split as sendMessageWithCard: direct chats enable advice on the view
     * before sending, and team chats log the team id.
     */
    override fun sendMessage(text: String) {
            if (type == 0) {
                (sendMessageView as ChatSendMessageView).enableAdvice()
                super.sendMessage(text)
            } else {
                val tree = Logging.tree
                tree.tag("SendMessageTeamPresente")
                tree.log(4, null, "sendSimpleMessage: teamId: $targetId")
                super.sendMessage(text)
            }

    }

    override fun sendReplyMessage(text: String) {
            if (type == 0) {
                (sendMessageView as ChatSendMessageView).enableAdvice()
                super.sendReplyMessage(text)
            } else {
                val tree = Logging.tree
                tree.tag("SendMessageTeamPresente")
                tree.log(4, null, "sendReplyMessage: teamId: $targetId")
                super.sendReplyMessage(text)
            }


    }

    override fun sendImage(photoPath: String, isCameraRes: Boolean) {

            if (type == 0) {
                (sendMessageView as ChatSendMessageView).enableAdvice()
                super.sendImage(photoPath, isCameraRes)
            } else {
                val tree = Logging.tree
                tree.tag("SendMessageTeamPresente")
                tree.log(4, null, "sendMessageWithPhoto: teamId: $targetId")
                super.sendImage(photoPath, isCameraRes)
            }

    }

    /**
     * Direct chats build the request inline with UploadFiles.of, the target id as text and two
     * null fields, while team chats use buildUploadRequest. Both convert targetId to a String and
     * pass the inherited userId.
     */
    override fun createUploadRequest(categoryId: Int, imagePath: String): UploadFileUseCase.Request {
        return if (type == 0) UploadFileUseCase.Request(UploadFiles.of(imagePath, categoryId), targetId.toString(),
            null, null, categoryId, ChatType.DIRECT, userId
        )
        else UploadFileUseCase.Request.buildUploadRequest(imagePath, targetId.toString(), categoryId, ChatType.TEAM, userId)
    }

}
