/*
 * Builds the forum send box's presenter by hand in onCreate. It reads the team, conversation and
 * title arguments, assembles each send and upload use case from app, session and upload
 * components, and hands them with chatType to a ForumChatPresenter. A ForumChatScope serves as the
 * view and gets the viewer and the presenter; only then is it stored, so sendMessageView stays
 * null until onCreate finishes.
 */
package forum.chat

import android.os.Bundle

import app.analytics.FirebaseAnalyticsEvents

import args.getLong
import args.getString

import chats.ChatsFragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtalia.preferences.Preferences

import components.AppComponents

import drafts.ChatDraftStoreFactory

import injection.UploadInjector

import mim.MimDataSourceFactory

import scheduling.SchedulerProvider as MessageRepository

import sendmessage.SendMessageView

import shared.AnalyticsComponent

import tracking.AnalyticsTracker

import checks.NullChecks

import uk.co.lanridor.LanriDor
import uk.co.lanridor.data.source.nps.WootricViewerModule
import uk.co.lanridor.data.source.nps.WootricViewerModule_ProvideViewerFactory
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase
import uk.co.lanridor.usecase.mim.SendUploadFailedUseCase
import uk.co.lanridor.usecase.mim.UpdateDraftMessageUseCase

open class ForumChatFragment : SendMessageFragment() {

  /**
   * Null before onCreate, and also when onCreate throws partway, since it is assigned last.
   */
  private var scope: ForumChatScope? = null

  override val sendMessageView: SendMessageView?
    get() = scope

  /** The kind of group chat this send box sends to. */
  open val chatType: chat.ChatType
    get() = chat.ChatType.FORUM

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // If getLong does not give back a Long, this cast throws and setup stops.
    val teamId = getLong(context, "TEAM_ID", arguments) as Long
    val conversationId = getString(context, "CONVERSATION_ID", arguments)
    val title = getString(context, "CONVERSATION_TITLE", arguments)
    // Read once here and passed by value to the presenter.
    val uploadFailedMessage = this@ForumChatFragment.uploadFailedMessage

    // The scope is created first because the viewer and the presenter are attached to it below.
    val forumChatScope = ForumChatScope(this)
    val messageRepository = MessageRepository.instance()
    val analyticsComponent = AppComponents.instance.analyticsComponent as AnalyticsComponent
    val eventTracker = FirebaseAnalyticsEvents(
      analyticsComponent.firebaseAnalytics as FirebaseAnalytics,
      analyticsComponent.tracker as AnalyticsTracker
    )
    // activity is read with !!, so this relies on onCreate running while attached; the application
    // must also be a LanriDor or the cast throws.
    val mimRepositoryComponent = (activity!!.application as LanriDor).mimRepositoryComponent
    (activity!!.application as LanriDor).backendRepositoryComponent
    val sessionComponent = (activity!!.application as LanriDor).sessionComponent
    // ChatsFragment wraps the message repository only to feed ChatDraftStoreFactory further down.
    val chatsFragment = ChatsFragment(messageRepository)
    val wootricViewerModule = WootricViewerModule(requireActivity())
    forumChatScope.viewer = WootricViewerModule_ProvideViewerFactory.provideViewer(wootricViewerModule)
    // Each send use case reads keepSessionUseCase separately and builds its data source from that
    // same value, so each pair shares one session object.
    val sendMessageSession = sessionComponent.keepSessionUseCase
    val sendMessageUseCase =
      SendMessageUseCase(sendMessageSession, MimDataSourceFactory.create(sendMessageSession, mimRepositoryComponent))
    val sendReplySession = sessionComponent.keepSessionUseCase
    val sendReplyMessageUseCase =
      SendReplyMessageUseCase(sendReplySession, MimDataSourceFactory.create(sendReplySession, mimRepositoryComponent))
    val sendWithCardSession = sessionComponent.keepSessionUseCase
    val sendMessageWithCardUseCase = SendMessageWithCardUseCase(
      sendWithCardSession,
      MimDataSourceFactory.create(sendWithCardSession, mimRepositoryComponent)
    )
    val uploadFailedSession = sessionComponent.keepSessionUseCase
    val sendUploadFailedUseCase = SendUploadFailedUseCase(
      uploadFailedSession,
      MimDataSourceFactory.create(uploadFailedSession, mimRepositoryComponent)
    )
    val chatDraftStore = ChatDraftStoreFactory.create(chatsFragment)
    // Preferences is passed as-is as the presenter's settings argument.
    val preferences = Preferences
    // The upload and draft dependencies go through NullChecks before reaching their use-case
    // constructors.
    NullChecks.requireProvided(preferences)
    val uploadMimRepository = mimRepositoryComponent.mimRepository
    NullChecks.requireFromComponent(uploadMimRepository)
    val uploadMessageRepository = MessageRepository.instance()
    NullChecks.requireProvided(uploadMessageRepository)
    // Uploads take a second MessageRepository.instance() read rather than reusing
    // messageRepository from above.
    val saveUploadFileUseCase = SaveUploadFileUseCase(uploadMimRepository, uploadMessageRepository)
    val draftMimRepository = mimRepositoryComponent.mimRepository
    NullChecks.requireFromComponent(draftMimRepository)
    val updateDraftMessageUseCase = UpdateDraftMessageUseCase(draftMimRepository)
    val uploadExecutor = UploadInjector.component.uploadExecutor
    // Argument order must match the constructor; chatType is last and is this fragment's open
    // value, so subclasses change it by overriding chatType.
    val presenter = ForumChatPresenter(
      teamId,
      conversationId,
      title,
      forumChatScope,
      sendMessageUseCase,
      sendReplyMessageUseCase,
      sendMessageWithCardUseCase,
      sendUploadFailedUseCase,
      messageRepository,
      chatDraftStore,
      eventTracker,
      preferences,
      uploadFailedMessage,
      uploadExecutor,
      saveUploadFileUseCase,
      updateDraftMessageUseCase,
      chatType
    )
    // Attached before scope is set, so any caller reaching sendMessageView finds a presenter
    // already in place.
    forumChatScope.presenter = presenter
    WootricViewerModule_ProvideViewerFactory.provideViewer(wootricViewerModule)
    scope = forumChatScope
  }
}
