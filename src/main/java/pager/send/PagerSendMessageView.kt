/*
 * Builds the PagerSendMessagePresenter for the pager send-message fragment, assembling every
 * dependency inside the initializer of the presenter property. Each message use case reads
 * keepSessionUseCase on its own and gets its MIM repository through AdviceUtils. The presenter
 * receives this view, and getChatSettings exposes it as the SendMessageContract. Because the whole
 * graph is built during construction, the fragment must already be attached to an activity.
 */
package pager.send

import ixnevio.AdviceUtils
import app.analytics.FirebaseAnalyticsEvents
import auth.AuthCallback
import com.ixtalia.preferences.Preferences
import branch.config.ConfigWrapper
import executors.ExecutorFactory
import scheduling.SchedulerProvider as MessageRepository
import module.PagerModule
import app.saver.UseCaseExecutor
import app.chat.sendmessage.SendMessageContract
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

class PagerSendMessageView(fragment: PagerSendMessageFragment, pagerUuid: String,
                           chatId: String, userId: String, uploadFailedMessage: String) : SendMessageFragment.SendMessageView() {
    val presenter: PagerSendMessagePresenter = run {
        val messageRepository = MessageRepository.getInstance()
        val analyticsComponent = AuthCallback.instance.component
        val analyticsEvents = FirebaseAnalyticsEvents(analyticsComponent.firebaseAnalytics, analyticsComponent.eventTracker)
        // activity!! throws a NullPointerException if the fragment is not attached to an activity.
        val application = fragment.activity!!.application as LanriDor
        val mimRepositoryComponent = application.mimRepositoryComponent
        application.backendRepositoryComponent
        val appComponent = application.sessionComponent
        val domainComponent = application.pagerDomainComponent
        val configWrapper = ConfigWrapper(messageRepository)
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val viewerModule = WootricViewerModule(fragment.requireActivity())
        // viewer belongs to the base SendMessageView and is assigned here, partway through the
        // property initializer.
        viewer = WootricViewerModule_ProvideViewerFactory.provideViewer(viewerModule)
        val sendMessageSession = appComponent.keepSessionUseCase
        val sendMessageUseCase = SendMessageUseCase(
                sendMessageSession,
                AdviceUtils.getMimRepository(sendMessageSession, mimRepositoryComponent))
        val sendReplySession = appComponent.keepSessionUseCase
        val sendReplyMessageUseCase = SendReplyMessageUseCase(
                sendReplySession,
                AdviceUtils.getMimRepository(sendReplySession, mimRepositoryComponent))
        val sendWithCardSession = appComponent.keepSessionUseCase
        val sendMessageWithCardUseCase = SendMessageWithCardUseCase(
                sendWithCardSession,
                AdviceUtils.getMimRepository(sendWithCardSession, mimRepositoryComponent))
        val uploadFailedSession = appComponent.keepSessionUseCase
        val sendUploadFailedUseCase = SendUploadFailedUseCase(
                uploadFailedSession,
                AdviceUtils.getMimRepository(uploadFailedSession, mimRepositoryComponent))
        val pagerComponent = domainComponent.component
        // The media uploader is built on the pager API and context holder from the pager domain
        // component.
        val mediaUploader = UseCaseExecutor(PagerModule.pagerApi(pagerComponent), pagerComponent.contextHolder, 7)
        val chatDraftStore = PagerModule.chatDraftStore(configWrapper)
        val preferences = Preferences
        // !! throws if the MIM component has no repository; the same check repeats for the draft
        // use case.
        val saveUploadFileUseCase = SaveUploadFileUseCase(mimRepositoryComponent.mimRepository!!, MessageRepository.getInstance())
        val updateDraftMessageUseCase = UpdateDraftMessageUseCase(mimRepositoryComponent.mimRepository!!)
        // This is a separate executor from mediaUploader; the presenter receives both.
        val useCaseExecutor = ExecutorFactory.instance.createExecutor()
        // this@PagerSendMessageView is passed before presenter is assigned, so nothing the
        // constructor calls on this view may read presenter.
        val sendMessagePresenter = PagerSendMessagePresenter(pagerUuid,
                chatId,
                userId,
                this@PagerSendMessageView,
                sendMessageUseCase,
                sendReplyMessageUseCase,
                sendMessageWithCardUseCase,
                sendUploadFailedUseCase,
                mediaUploader,
                messageRepository,
                chatDraftStore,
                analyticsEvents,
                preferences,
                uploadFailedMessage,
                useCaseExecutor,
                saveUploadFileUseCase,
                updateDraftMessageUseCase)
        WootricViewerModule_ProvideViewerFactory.provideViewer(viewerModule)
        // The last expression of run becomes the value of presenter.
        sendMessagePresenter
    }

    /**
     * The presenter itself is returned as the view's SendMessageContract.
     */
    override fun getChatSettings(): SendMessageContract {
        return presenter
    }

}
