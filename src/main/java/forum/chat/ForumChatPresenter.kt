/*
 * Specialises the shared send-message presenter for forum chats keyed by a team id. Text, reply
 * and image sends log the team id under one tag and then defer to the base class. Uploads are
 * requested with the team id, and the scope supplied by the fragment serves as the view. onStop
 * reports through eventTracker, while the message-sent and card-send hooks do nothing.
 */
package forum.chat

import app.analytics.FirebaseAnalyticsEvents

import com.ixtalia.api.common.model.enums.Gender
import com.ixtalia.files.domain.usecase.UploadFileUseCase.Request
import com.ixtalia.preferences.UserPreferences

import java.util.Date

import logging.Logger

import chat.ChatType

import scheduling.SchedulerProvider as MessageRepository

import app.chat.sendmessage.ChatDraftStore
import app.chat.sendmessage.SendMessagePresenter
import sendmessage.SendMessageView

import uk.co.lanridor.zaldemex.model.MimMessageId
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase
import uk.co.lanridor.usecase.mim.SendUploadFailedUseCase
import uk.co.lanridor.usecase.mim.UpdateDraftMessageUseCase

import usecase.RequestUseCase

/**
 * The leading true and the remaining arguments go to SendMessagePresenter in its order; teamId
 * stays private here and is not passed up.
 */
internal class ForumChatPresenter(
  private val teamId: Long,
  chatId: String, title: String, private val scope: ForumChatScope, sendMessageUseCase: SendMessageUseCase,
  sendReplyUseCase: SendReplyMessageUseCase, sendMessageWithCardUseCase: SendMessageWithCardUseCase,
  sendUploadFailedUseCase: SendUploadFailedUseCase, messageRepository: MessageRepository,
  chatDraftStore: ChatDraftStore, eventTracker: FirebaseAnalyticsEvents, settings: UserPreferences,
  uploadFailedMessage: String, uploadExecutor: RequestUseCase,
  saveUploadFileUseCase: SaveUploadFileUseCase, updateDraftMessageUseCase: UpdateDraftMessageUseCase,
  // A team's chat sends through the same presenter as TEAM.
  override val chatType: ChatType = ChatType.FORUM
) :
  SendMessagePresenter(
      true, chatId, title, sendMessageUseCase, sendReplyUseCase, sendMessageWithCardUseCase,
      sendUploadFailedUseCase, messageRepository,
      chatDraftStore,
      eventTracker,
      settings,
    uploadFailedMessage, uploadExecutor,
    saveUploadFileUseCase, updateDraftMessageUseCase
  ) {

  /**
   * Kotlin would name this getter getView(), clashing with the override below, so JvmName renames
   * it to view().
   */
  @get:JvmName("view")
  val view: SendMessageView
    get() = scope

  /**
   * Returns the same scope, so both routes reach one view.
   */
  override fun getView(): SendMessageView = view

  override fun sendMessage(message: String) {
    val logMessage = "sendSimpleMessage: teamId: $teamId"
    val tree = Logger.tree
    // The tag is set on the tree before log, so the entry carries it; each send method repeats
    // this order.
    tree.tag("SendMessageForumPres")
    tree.log(4, null, logMessage)
    super.sendMessage(message)
  }

  override fun sendReplyMessage(message: String) {
    val logMessage = "sendReplyMessage: teamId: $teamId"
    val tree = Logger.tree
    tree.tag("SendMessageForumPres")
    tree.log(4, null, logMessage)
    super.sendReplyMessage(message)
  }

  override fun sendImage(photoPath: String, fromPhotoPicker: Boolean) {
    val logMessage = "sendMessageWithPhoto: teamId: $teamId"
    val tree = Logger.tree
    tree.tag("SendMessageForumPres")
    tree.log(4, null, logMessage)
    super.sendImage(photoPath, fromPhotoPicker)
  }

  /**
   * The team id goes in as a string, for example 42 becomes "42", along with the attachment id,
   * the chat type and the chat id.
   */
  override fun createUploadRequest(attachmentId: Int, photoPath: String): Request =
    Request.create(photoPath, teamId.toString(), attachmentId, chatType, chatId)

  /**
   * Only reports through eventTracker with the forum_id key and teamId; both flags are false.
   */
  override fun onStop() {
    eventTracker.logMessageSentWithFlags("forum_id", teamId, false, false)
  }

  /**
   * Empty override: nothing runs here when a forum message is confirmed sent.
   */
  override fun onMessageSent(id: MimMessageId?, sentAt: Long) {
  }

  /**
   * Also empty, so card sends from a forum chat do nothing in this class.
   */
  override fun sendMessageWithCard(
    cardId: Long, name: String?, date: Date?,
    gender: Gender?, text: String?
  ) {
  }
}
