/*
 * Continues once an image upload finishes: it logs, records a sent-message analytics event, then
 * starts the notify use case that matches the chat kind and passes its result to a
 * ChatImageShareObserver. UploadImageObserver creates it with the image id it received, so one id
 * flows from upload to notification. Failures are logged and forwarded to the sharer's
 * errorListener.
 */
package app.chat.background

import app.schedulers.IoSchedulers
import logging.AppLog
import uk.co.lanridor.data.model.ui.chat.select.BaseSelectedChat
import uk.co.lanridor.data.model.ui.chat.select.SelectedDirectChat
import uk.co.lanridor.data.model.ui.chat.select.SelectedTeamChat
import uk.co.lanridor.data.model.usecase.images.NotifyChatImageSharedToTeamParams
import uk.co.lanridor.data.model.usecase.images.NotifyChatImageSharedToUserParams
import uk.co.lanridor.zaldemex.model.MimMessageId

class PhotoSendObserver(
    val sharer: ChatImageSharer,
    val imageId: String,
    val chat: BaseSelectedChat,
    val messageId: MimMessageId
) : io.reactivex.observers.a_2(0) {

    public override fun onComplete() {
        val logger = AppLog.logger
        logger.tag("uploadImage")
        logger.log(3, null, "uploadImage: Image uploaded")
        val analytics = sharer.analytics

        // isTeamChat throws for any subtype other than direct or team, so the else branch only
        // ever sees a SelectedDirectChat and both casts hold.
        if (ChatImageSharer.isTeamChat(chat)) {
            chat as SelectedTeamChat
            val teamId = chat.teamId
            val message = "sendTeamMessageWithPhotoSuccess: teamId: $teamId"
            logger.tag("h")
            logger.log(4, null, message)
            // The key names the kind of receiver: "team_id" with the team id here, "user_id" with
            // the recipient id in the direct branch.
            analytics.logMessageSentWithFlags("team_id", teamId, false, true)
            // The team id goes into both the notify params and the observer, whose last argument
            // is 1 here and 0 in the direct branch.
            sharer.notifyChatImageSharedToTeamUseCase.run(NotifyChatImageSharedToTeamParams(imageId, teamId))
                .j(IoSchedulers.io)
                .h(ChatImageShareObserver(sharer, chat, imageId, messageId, teamId, 1))
        } else {
            chat as SelectedDirectChat
            val recipientId = chat.recipientId
            val message = "sendTeamMessageWithPhotoSuccess: teamId: $recipientId"
            logger.tag("h")
            logger.log(4, null, message)
            analytics.logMessageSentWithFlags("user_id", recipientId, false, true)
            sharer.notifyChatImageShared.run(NotifyChatImageSharedToUserParams(imageId, recipientId))
                .j(IoSchedulers.io)
                .h(ChatImageShareObserver(sharer, chat, imageId, messageId, recipientId, 0))
        }
    }

    public override fun onError(e: Throwable) {
        val logger = AppLog.logger
        logger.tag("h")
        logger.log(6, e, "sendMessageWithPhoto: onError: ")
        (sharer.errorListener ?: return).reportError(e)
    }
}
