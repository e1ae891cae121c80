/*
 * Builds the send-message view for an advice chat and assembles its presenter by hand. It pulls
 * the messaging, backend and session components from the application object and creates each use
 * case with its own session use case. It then passes those use cases to
 * SendMessageAdvicePresenter, together with this view and the scheduler, draft store, preferences,
 * analytics and executor. The presenter then drives the view through the small methods below,
 * which lock and unlock the message input, clear it, and show errors and toasts on the fragment.
 * View and presenter hold references to each other, so the presenter is created inside the
 * constructor and stored last.
 */
package telnerix;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtalia.preferences.Preferences;

import app.analytics.FirebaseAnalyticsEvents;

import auth.AuthCallback;

import adviceinit.ChatAdviceInitData;

import checks.Checks;

import branch.config.ConfigWrapper;

import di.AnalyticsHolder;

import drafts.ChatDraftStoreFactory;

import app.tracking.EventTracker;

import app.saver.UseCaseExecutor;

import scheduling.SchedulerProvider;

import providers.ComponentProviders;

import scheduling.UseCaseExecutorProvider;

import app.chat.sendmessage.ChatDraftStore;
import app.chat.sendmessage.SendMessageContract;

import session.AppComponentHolder;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.data.source.mim.MimRepositoryComponent;
import uk.co.lanridor.data.source.nps.WootricViewerModule;
import uk.co.lanridor.data.source.nps.WootricViewerModule_ProvideViewerFactory;
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase;
import uk.co.lanridor.usecase.mim.SendMessageUseCase;
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase;
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase;
import uk.co.lanridor.usecase.mim.SendUploadFailedUseCase;
import uk.co.lanridor.usecase.mim.UpdateDraftMessageUseCase;
import uk.co.lanridor.usecase.teams.AcceptAdviceUseCase;
import uk.co.lanridor.usecase.teams.NotifyCardSharedToTelneRixUseCase;
import uk.co.lanridor.usecase.teams.NotifyChatImageSharedToTelneRixUseCase;
import uk.co.lanridor.usecase.teams.NotifyChatImageSharedToTelneRixUseCase_Factory;
import uk.co.lanridor.usecase.teams.ResolveAdviceUseCase;
import uk.co.lanridor.usecase.teams.StartTelneRixUseCase;
import uk.co.lanridor.usecase.teams.UnresolveAdviceUseCase;

public final class TelneRixView extends SendMessageFragment.SendMessageView {
    public final SendMessageAdviceFragment fragment;
    public final SendMessageAdvicePresenter presenter;

    /**
     * Must run while the fragment is attached: getActivity() and requireActivity() both need an
     * activity, and the application object has to be of the app's application class or the casts
     * below throw ClassCastException.
     */
    public TelneRixView(final SendMessageAdviceFragment fragment, final ChatAdviceInitData initData) {
        // SendMessageView is a nested class of the fragment
        super();
        this.fragment = fragment;
        // This scheduler provider is shared by the config wrapper and the presenter.
        SchedulerProvider messageRepository = SchedulerProvider.getInstance();
        // The holder's fields are cast to their concrete types, and both feed the single events
        // object handed to the presenter.
        AnalyticsHolder analyticsHolder = (AnalyticsHolder) AuthCallback.INSTANCE.analyticsHolder;
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analyticsHolder.firebaseAnalytics;
        EventTracker tracker = (EventTracker) analyticsHolder.eventTracker;
        FirebaseAnalyticsEvents eventTracker = new FirebaseAnalyticsEvents(firebaseAnalytics, tracker);
        MimRepositoryComponent mimRepositoryComponent = ((LanriDor)fragment.getActivity().getApplication()).getMimRepositoryComponent();
        BackendRepositoryComponent backendRepositoryComponent = ((LanriDor)fragment.getActivity().getApplication()).getBackendRepositoryComponent();
        AppComponentHolder sessionComponent = ((LanriDor)fragment.getActivity().getApplication()).getSessionComponent();
        ConfigWrapper configWrapper = new ConfigWrapper(messageRepository);
        FragmentActivity activity = fragment.requireActivity();
        final WootricViewerModule fragmentModule = new WootricViewerModule(activity);
        // The upload-failure text is read only once here, so it has to be set on the fragment
        // before this view is built.
        String uploadFailedMessage = fragment.uploadFailedMessage;
        this.wootricViewer = WootricViewerModule_ProvideViewerFactory.provideViewer(fragmentModule);

        // Each messaging use case fetches its own KeepSessionUseCase and builds its data source
        // from that same session object through ComponentProviders.
        KeepSessionUseCase sendSession = sessionComponent.getKeepSessionUseCase();
        MimDataSource sendDataSource = ComponentProviders.getMimDataSource(sendSession, mimRepositoryComponent);
        SendMessageUseCase sendMessageUseCase = new SendMessageUseCase(sendSession, sendDataSource);
        KeepSessionUseCase replySession = sessionComponent.getKeepSessionUseCase();
        MimDataSource replyDataSource = ComponentProviders.getMimDataSource(replySession, mimRepositoryComponent);
        SendReplyMessageUseCase sendReplyMessageUseCase = new SendReplyMessageUseCase(replySession, replyDataSource);
        KeepSessionUseCase cardSession = sessionComponent.getKeepSessionUseCase();
        MimDataSource cardDataSource = ComponentProviders.getMimDataSource(cardSession, mimRepositoryComponent);
        SendMessageWithCardUseCase sendMessageWithCardUseCase = new SendMessageWithCardUseCase(cardSession, cardDataSource);
        KeepSessionUseCase uploadFailedSession = sessionComponent.getKeepSessionUseCase();
        MimDataSource uploadFailedDataSource = ComponentProviders.getMimDataSource(uploadFailedSession, mimRepositoryComponent);
        SendUploadFailedUseCase sendUploadFailedUseCase = new SendUploadFailedUseCase(uploadFailedSession, uploadFailedDataSource);

        KeepSessionUseCase startSession = sessionComponent.getKeepSessionUseCase();
        // The advice use cases instead take the teams repository straight from the backend
        // component, passing each session and repository through a Checks call before use.
        Checks.checkNotNullFromComponent(startSession);
        Teams startTeams = backendRepositoryComponent.teams();
        Checks.checkNotNullFromComponent(startTeams);
        StartTelneRixUseCase startTelneRixUseCase = new StartTelneRixUseCase(startSession, startTeams);
        KeepSessionUseCase resolveSession = sessionComponent.getKeepSessionUseCase();
        Checks.checkNotNullFromComponent(resolveSession);
        Teams resolveTeams = backendRepositoryComponent.teams();
        Checks.checkNotNullFromComponent(resolveTeams);
        ResolveAdviceUseCase resolveAdviceUseCase = new ResolveAdviceUseCase(resolveSession, resolveTeams);
        KeepSessionUseCase unresolveSession = sessionComponent.getKeepSessionUseCase();
        Checks.checkNotNullFromComponent(unresolveSession);
        Teams unresolveTeams = backendRepositoryComponent.teams();
        Checks.checkNotNullFromComponent(unresolveTeams);
        UnresolveAdviceUseCase unresolveAdviceUseCase = new UnresolveAdviceUseCase(unresolveSession, unresolveTeams);
        KeepSessionUseCase acceptSession = sessionComponent.getKeepSessionUseCase();
        Checks.checkNotNullFromComponent(acceptSession);
        Teams acceptTeams = backendRepositoryComponent.teams();
        Checks.checkNotNullFromComponent(acceptTeams);
        AcceptAdviceUseCase acceptAdviceUseCase = new AcceptAdviceUseCase(acceptSession, acceptTeams);

        KeepSessionUseCase cardSharedSession = sessionComponent.getKeepSessionUseCase();
        // Card sharing goes through ComponentProviders like the messaging use cases, while image
        // sharing below is built through the generated factory.
        Cards cards = ComponentProviders.getCards(cardSharedSession, backendRepositoryComponent);
        NotifyCardSharedToTelneRixUseCase notifyCardSharedUseCase = new NotifyCardSharedToTelneRixUseCase(cardSharedSession, cards);
        KeepSessionUseCase imageSharedSession = sessionComponent.getKeepSessionUseCase();
        Checks.checkNotNullFromComponent(imageSharedSession);
        Images images = backendRepositoryComponent.images();
        Checks.checkNotNullFromComponent(images);
        NotifyChatImageSharedToTelneRixUseCase notifyChatImageSharedUseCase = NotifyChatImageSharedToTelneRixUseCase_Factory.newInstance(imageSharedSession,
                images);

        // The draft store is built from the same config wrapper, so it shares the scheduler
        // provider fetched first.
        ChatDraftStore chatDraftStore = ChatDraftStoreFactory.create(configWrapper);
        Preferences preferences = Preferences.INSTANCE;
        Checks.checkNotNullFromProvides(preferences);
        // Uploads and draft updates both use the repository from the messaging component directly
        // rather than a session-bound data source.
        MimDataSource uploadRepository = mimRepositoryComponent.getMimRepository();
        Checks.checkNotNullFromComponent(uploadRepository);
        SchedulerProvider uploadMessageRepository = SchedulerProvider.getInstance();
        Checks.checkNotNullFromProvides(uploadMessageRepository);
        SaveUploadFileUseCase saveUploadFileUseCase = new SaveUploadFileUseCase(uploadRepository, uploadMessageRepository);
        MimDataSource draftRepository = mimRepositoryComponent.getMimRepository();
        Checks.checkNotNullFromComponent(draftRepository);
        UpdateDraftMessageUseCase updateDraftMessageUseCase = new UpdateDraftMessageUseCase(draftRepository);
        // The executor comes from the provider's INSTANCE rather than from the fragment or its
        // components.
        UseCaseExecutor executor = UseCaseExecutorProvider.INSTANCE.getExecutor();

        // The presenter receives this view while this.presenter is still unset, so nothing that
        // the presenter's constructor triggers may call getChatSettings or onStop on this view.
        SendMessageAdvicePresenter telneRixPresenter = new SendMessageAdvicePresenter(
                initData, this,
                sendMessageUseCase,
                sendReplyMessageUseCase,
                sendMessageWithCardUseCase,
                sendUploadFailedUseCase,
                startTelneRixUseCase,
                resolveAdviceUseCase,
                unresolveAdviceUseCase,
                acceptAdviceUseCase,
                notifyCardSharedUseCase,
                notifyChatImageSharedUseCase,
                messageRepository,
                chatDraftStore,
                preferences,
                eventTracker, uploadFailedMessage,
                executor,
                saveUploadFileUseCase,
                updateDraftMessageUseCase);

        this.presenter = telneRixPresenter;

        WootricViewerModule_ProvideViewerFactory.provideViewer(fragmentModule);
    }

    @Override
    public final SendMessageContract getChatSettings() {
        // Callers asking for chat settings receive the presenter itself, through its
        // SendMessageContract type.
        return presenter;
    }

    /** Locks the message input while a request runs (the advice chat starting, resolving). */
    public final void disableInput() {
        setInputEnabled(false);
    }

    /**
     * The counterpart of disableInput; hideLoading, resetState and expand all end up here.
     */
    public final void enableInput() {
        setInputEnabled(true);
    }

    /**
     * Each widget is null-checked on its own, so a null input or button is skipped without
     * stopping the other from changing.
     */
    private void setInputEnabled(boolean enabled) {
        if (messageInput != null) {
            messageInput.setEnabled(enabled);
        }
        if (sendButton != null) {
            sendButton.setEnabled(enabled);
        }
    }

    /** A request is running: the input stays locked until it ends. */
    public final void showLoading() {
        disableInput();
    }

    public final void hideLoading() {
        enableInput();
    }

    /** Unlocks the input after a request, whatever its outcome. */
    public final void resetState() {
        enableInput();
    }

    /** The send box opens again: a rejected resolution reopens the advice for messages. */
    public final void expand() {
        enableInput();
    }

    /**
     * Clearing sets an empty text without touching the enabled state, and does nothing when there
     * is no input widget.
     */
    public final void clearInput() {
        if (messageInput != null) {
            messageInput.setText("");
        }
    }

    /**
     * requireView and requireContext throw IllegalStateException when the fragment has no view or
     * context, so errors can only be shown while its view exists.
     */
    public final void showError(Throwable error) {
        uk.co.lanridor.common.error.ErrorHelper.showErrorSnackbar("SendMessageAdviceFrag", fragment.requireView(), fragment.requireContext(), error);
    }

    /**
     * Takes a string resource id, such as those chosen by the accept and reject error handlers,
     * and shows it for the short duration.
     */
    public final void showToast(int messageRes) {
        android.widget.Toast.makeText(fragment.requireContext(), messageRes, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Only forwards to the presenter, using the field that is set at the end of the constructor.
     */
    public final void onStop() {
        presenter.onStop();
    }
}
