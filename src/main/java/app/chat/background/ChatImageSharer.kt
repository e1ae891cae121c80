/*
 * Builds and sends a photo update for a chat message: updateMessageWithPhoto turns the selected
 * chat into UpdateMessageParams and hands the use case's result to a MessageUpdateObserver. The
 * use cases and analytics held here are also read by the upload observers in this package. Those
 * observers chain the upload, the notification and error reporting through one shared instance of
 * this class. The companion helpers split a BaseSelectedChat into direct or team values, and those
 * observers use them too.
 */
package app.chat.background

import app.analytics.FirebaseAnalyticsEvents
import app.chat.sendmessage.SendMessageProvider
import app.scheduler.MainSchedulers
import app.viewmodel.Mapping
import app.chat.background.ChatCallbackObserver
import app.schedulers.IoSchedulers
import logging.AppLog
import scheduling.SchedulerProvider
import uk.co.lanridor.data.model.ui.chat.select.BaseSelectedChat
import uk.co.lanridor.data.model.ui.chat.select.SelectedDirectChat
import uk.co.lanridor.data.model.ui.chat.select.SelectedTeamChat
import uk.co.lanridor.data.model.usecase.mim.UpdateMessageParams
import uk.co.lanridor.zaldemex.model.MimMessageId
import uk.co.lanridor.usecase.images.NotifyChatImageSharedToTeamUseCase
import uk.co.lanridor.usecase.images.NotifyChatImageSharedToUserUseCase
import uk.co.lanridor.usecase.images.UploadImageToShareUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithPhotoUseCase
import uk.co.lanridor.usecase.mim.UpdateMessageWithPhotoUseCase

class ChatImageSharer(
    val uploadImageUseCase: UploadImageToShareUseCase,
    val sendMessageWithPhoto: SendMessageWithPhotoUseCase,
    val notifyChatImageShared: NotifyChatImageSharedToUserUseCase,
    val notifyChatImageSharedToTeamUseCase: NotifyChatImageSharedToTeamUseCase,
    val updateMessageWithPhotoUseCase: UpdateMessageWithPhotoUseCase,
    val schedulerProvider: SendMessageProvider,
    val analytics: FirebaseAnalyticsEvents,
    val schedulers: SchedulerProvider
) {
    /**
     * UploadImageObserver and PhotoSendObserver read this on failure; while it is null their
     * errors are never reported.
     */
    var errorListener: Mapping? = null

    fun updateMessageWithPhoto(
        chat: BaseSelectedChat,
        imageId: String,
        mimMessageId: MimMessageId,
        callbackObserver: ChatCallbackObserver
    ) {
        val logger = AppLog.logger
        logger.tag("h")
        logger.log(4, null, "updateMessageWithPhoto:")
        // All three companion helpers run while the params are built, so a chat that is neither
        // direct nor team throws IllegalStateException before the use case is started.
        updateMessageWithPhotoUseCase.run(
            UpdateMessageParams(conversationIdOf(chat), mimMessageId, isTeamChat(chat), titleOf(chat), imageId)
        ).h(IoSchedulers.io).d(MainSchedulers.mainScheduler()).i(MessageUpdateObserver(0, this, callbackObserver))
    }

    companion object {
        const val defaultFlags = 0

        /**
         * Each helper accepts only SelectedDirectChat and SelectedTeamChat and throws
         * IllegalStateException naming the class for any other subtype, so a new subtype has to be
         * added to all three.
         */
        fun conversationIdOf(chat: BaseSelectedChat): String =
            when (chat) {
                is SelectedDirectChat -> chat.conversationId
                is SelectedTeamChat -> chat.conversationId
                else -> throw IllegalStateException("Unexpected class: ${chat.javaClass}")
            }

        /**
         * A SelectedTeamChat gives true and a SelectedDirectChat false; PhotoSendObserver relies
         * on this result to cast the chat to the matching type.
         */
        fun isTeamChat(chat: BaseSelectedChat): Boolean =
            when (chat) {
                is SelectedDirectChat -> false
                is SelectedTeamChat -> true
                else -> throw IllegalStateException("Unexpected class: ${chat.javaClass}")
            }

        fun titleOf(chat: BaseSelectedChat): String =
            when (chat) {
                is SelectedDirectChat -> chat.title
                is SelectedTeamChat -> chat.title
                else -> throw IllegalStateException("Unexpected class: ${chat.javaClass}")
            }
    }
}
