/*
 * Builds the send-message view for a chat and wires its presenter by hand. The constructor gathers
 * analytics, the application's MIM, backend and session components and the message repository. It
 * then creates one use case per send action, each given its own KeepSessionUseCase and data
 * source. These go, together with the conversation id, title, recipient id and upload-failed
 * message, to a ChatSendMessagePresenter. getChatSettings returns that presenter, and enableAdvice
 * switches advice on in the host fragment's AdviceState.
 */
package app.peldador;

import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseAnalyticsEvents;
import app.chat.advice.AdviceState;
import app.chat.sendmessage.ChatDraftStore;
import app.chat.sendmessage.SendMessageContract;
import app.saver.UseCaseExecutor;
import app.tracking.EventTracker;

import auth.AuthCallback;

import branch.config.ConfigWrapper;

import checks.NullChecks;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtalia.preferences.Preferences;

import di.AnalyticsHolder;

import drafts.ChatDraftStoreFactory;

import uploads.UploadProviders;

import listutils.ListHelper;

import scheduling.MessageRepository;

import session.AppComponentHolder;

import providers.CardsProvider;
import providers.RepositoryProvider;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.data.model.ui.BaseChatEntryModel;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.data.source.mim.MimRepositoryComponent;
import uk.co.lanridor.data.source.nps.WootricViewerModule;
import uk.co.lanridor.data.source.nps.WootricViewerModule_ProvideViewerFactory;
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment;
import uk.co.lanridor.usecase.cards.NotifyCardSharedToUserUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase;
import uk.co.lanridor.usecase.mim.SendMessageUseCase;
import uk.co.lanridor.usecase.mim.SendMessageWithCardUseCase;
import uk.co.lanridor.usecase.mim.SendMessageWithPhotoUseCase;
import uk.co.lanridor.usecase.mim.SendReplyMessageUseCase;
import uk.co.lanridor.usecase.mim.SendUploadFailedUseCase;
import uk.co.lanridor.usecase.mim.UpdateDraftMessageUseCase;

public final class ChatSendMessageView extends SendMessageFragment.SendMessageView {
    public final ChatSendMessageFragment fragment;
    /**
     * Built once in the constructor and returned by getChatSettings.
     */
    public final ChatSendMessagePresenter presenter;

    public ChatSendMessageView(ChatSendMessageFragment fragment, String conversationId, String conversationTitle, Long recipientId, String uploadFailedMessage) {
        // SendMessageView is a nested class of SendMessageFragment; the fragment is kept in this
        // view's own field.
        super();
        // Kept because enableAdvice later reaches the host callback through this fragment.
        this.fragment = fragment;
        MessageRepository messageRepository = MessageRepository.getInstance();
        // The analytics pair the application set at start-up (LanriDor.onCreate).
        AnalyticsHolder analyticsProviders = AuthCallback.instance.analyticsHolder;
        FirebaseAnalytics firebaseAnalytics = analyticsProviders.firebaseAnalytics;
        EventTracker eventTracker = analyticsProviders.eventTracker;
        // Wraps both analytics sinks into the helper handed to the presenter.
        FirebaseAnalyticsEvents analyticsHelper = new FirebaseAnalyticsEvents(firebaseAnalytics, eventTracker);
        // Needs the fragment attached and its application to be LanriDor; otherwise getActivity()
        // returns null or the cast throws.
        MimRepositoryComponent mimRepositoryComponent = ((LanriDor) fragment.getActivity().getApplication()).getMimRepositoryComponent();
        BackendRepositoryComponent backendRepositoryComponent = ((LanriDor) fragment.getActivity().getApplication()).getBackendRepositoryComponent();
        AppComponentHolder sessionComponent = ((LanriDor) fragment.getActivity().getApplication()).getSessionComponent();
        ConfigWrapper configWrapper = new ConfigWrapper(messageRepository);
        // requireActivity throws IllegalStateException when the fragment is not attached.
        FragmentActivity activity = fragment.requireActivity();
        WootricViewerModule wootricViewerModule = new WootricViewerModule(activity);
        // wootricViewer is a field inherited from the superclass; the provided viewer is stored
        // there.
        wootricViewer = WootricViewerModule_ProvideViewerFactory.provideViewer(wootricViewerModule);

        // Each send use case below gets its own KeepSessionUseCase and MIM data source, each
        // fetched by a separate call rather than shared between them.
        KeepSessionUseCase keepSessionUseCase = sessionComponent.getKeepSessionUseCase();
        MimDataSource mimRepository = RepositoryProvider.provideMimDataSource(keepSessionUseCase, mimRepositoryComponent);
        SendMessageUseCase sendMessageUseCase = new SendMessageUseCase(keepSessionUseCase, mimRepository);

        KeepSessionUseCase keepSessionUseCase2 = sessionComponent.getKeepSessionUseCase();
        MimDataSource mimRepository2 = RepositoryProvider.provideMimDataSource(keepSessionUseCase2, mimRepositoryComponent);
        SendReplyMessageUseCase sendReplyMessageUseCase = new SendReplyMessageUseCase(keepSessionUseCase2, mimRepository2);

        KeepSessionUseCase keepSessionUseCase3 = sessionComponent.getKeepSessionUseCase();
        MimDataSource mimRepository3 = RepositoryProvider.provideMimDataSource(keepSessionUseCase3, mimRepositoryComponent);
        SendMessageWithCardUseCase sendMessageWithCardUseCase = new SendMessageWithCardUseCase(keepSessionUseCase3, mimRepository3);

        KeepSessionUseCase keepSessionUseCase4 = sessionComponent.getKeepSessionUseCase();
        MimDataSource mimRepository4 = RepositoryProvider.provideMimDataSource(keepSessionUseCase4, mimRepositoryComponent);
        new SendMessageWithPhotoUseCase(keepSessionUseCase4, mimRepository4);

        KeepSessionUseCase keepSessionUseCase5 = sessionComponent.getKeepSessionUseCase();
        MimDataSource mimRepository5 = RepositoryProvider.provideMimDataSource(keepSessionUseCase5, mimRepositoryComponent);
        SendUploadFailedUseCase sendUploadFailedUseCase = new SendUploadFailedUseCase(keepSessionUseCase5, mimRepository5);

        KeepSessionUseCase keepSessionUseCase6 = sessionComponent.getKeepSessionUseCase();
        // Card sharing uses the backend component's Cards source instead of a MIM data source.
        Cards cards = CardsProvider.provideCards(keepSessionUseCase6, backendRepositoryComponent);
        NotifyCardSharedToUserUseCase notifyCardSharedToUserUseCase = new NotifyCardSharedToUserUseCase(keepSessionUseCase6, cards);

        // The draft store is built from the same MessageRepository that configWrapper wraps.
        ChatDraftStore draftStore = ChatDraftStoreFactory.create(configWrapper);
        Preferences preferences = Preferences.INSTANCE;
        NullChecks.checkProvided(preferences);
        MimDataSource uploadMimRepository = mimRepositoryComponent.getMimRepository();
        NullChecks.checkFromComponent(uploadMimRepository);
        MessageRepository uploadMessageRepository = MessageRepository.getInstance();
        NullChecks.checkProvided(uploadMessageRepository);
        // Upload and draft use cases take the MIM repository straight from the component, unlike
        // the send use cases, which get theirs through RepositoryProvider together with a
        // KeepSessionUseCase.
        SaveUploadFileUseCase saveUploadFileUseCase = new SaveUploadFileUseCase(uploadMimRepository, uploadMessageRepository);
        MimDataSource draftMimRepository = mimRepositoryComponent.getMimRepository();
        NullChecks.checkFromComponent(draftMimRepository);
        UpdateDraftMessageUseCase updateDraftMessageUseCase = new UpdateDraftMessageUseCase(draftMimRepository);
        // Unboxes the recipient id, so a null Long throws NullPointerException here.
        long longValue = recipientId.longValue();
        UseCaseExecutor provideUseCaseExecutor = UploadProviders.instance.uploadProvider();
        // The view itself is passed as the presenter's view argument, and the presenter is created
        // last, once every dependency exists.
        this.presenter = new ChatSendMessagePresenter(conversationId, conversationTitle, longValue, this, sendMessageUseCase, sendReplyMessageUseCase, sendMessageWithCardUseCase, sendUploadFailedUseCase, notifyCardSharedToUserUseCase, messageRepository, draftStore, analyticsHelper, preferences, uploadFailedMessage, provideUseCaseExecutor, saveUploadFileUseCase, updateDraftMessageUseCase);
        WootricViewerModule_ProvideViewerFactory.provideViewer(wootricViewerModule);
    }

    @Override
    public final SendMessageContract getChatSettings() {
        return this.presenter;
    }

    public final void enableAdvice() {
        // Reads the host through callback, which is null after onDetach, so this must only be
        // called while the fragment is attached.
        AdviceState adviceState = (AdviceState) this.fragment.callback.adviceState;
        adviceState.enabled = true;
        // Picks an entry only when none is selected yet and entries exist; an existing choice is
        // kept, and an empty list leaves the selection null.
        if (adviceState.selectedEntry == null && !adviceState.entries.isEmpty()) {
            adviceState.selectedEntry = (BaseChatEntryModel) ListHelper.pick(1, adviceState.entries);
        }
    }
}
