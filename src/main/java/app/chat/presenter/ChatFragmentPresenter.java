package app.chat.presenter;

import app.analytics.AnalyticsEvents;
import app.routing.ChatRouter;
import app.saver.UseCaseExecutor;
import app.tasks2.WorkManagerViewModel;
import app.team.search.SearchTextUtils;
import app.ui3.StringResources;
import chat.ChatType;
import com.ixtalia.files.domain.usecase.UploadFileUseCase;
import com.ixtalia.preferences.UserPreferences;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.StringProvider;
import uk.co.lanridor.data.model.backend.users.UserStatus;
import uk.co.lanridor.data.model.ui.BaseChatEntryModel;
import uk.co.lanridor.data.model.ui.MessageModel;
import uk.co.lanridor.data.model.usecase.mim.LoadMessagesParams;
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment;
import uk.co.lanridor.usecase.cards.LoadCardDetailsUseCase;
import uk.co.lanridor.usecase.images.SendChatImageToEmailUseCase;
import uk.co.lanridor.usecase.mim.GetChatEventPublisherUseCase;
import uk.co.lanridor.usecase.mim.GetDraftMessageUseCase;
import uk.co.lanridor.usecase.mim.LoadAuthenticatedUserUseCase;
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase;
import uk.co.lanridor.usecase.mim.MarkAsReadUseCase;
import uk.co.lanridor.usecase.mim.ResendPendingChatMessages;
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase;
import uk.co.lanridor.usecase.mim.SyncMoreHistoricMessagesUseCase;
import uk.co.lanridor.usecase.undo.UndoUseCase;
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase;
import uk.co.lanridor.zaldemex.MimChangeEvent;

/**
 * Presenter of a chat screen's message list (direct, team, forum, pager and advice chats): loads
 * the conversation a page of 20 messages at a time, keeps the senders' statuses, follows the chat
 * events and hands picked files to the upload executor. The screens build it positionally.
 */
public class ChatFragmentPresenter implements ChatMessageListener {
    public static final int PAGE_SIZE = 20;

    /** The attached screen, or null while none is attached. */
    public ChatBaseFragment view;
    public final boolean groupChat;
    public String chatId;
    /** The conversation's title as the screen was opened with it. */
    public String draftText;
    public List userIds;
    public final LoadMessagesUseCase loadMessagesUseCase;
    public final SendChatImageToEmailUseCase sendChatImageToEmailUseCase;
    public final GetUsersStatusesUseCase getUsersStatusesUseCase;
    public final SyncMoreHistoricMessagesUseCase syncHistoricMessagesUseCase;
    public final LoadCardDetailsUseCase loadCardDetailsUseCase;
    public final MarkAsReadUseCase markAsReadUseCase;
    public final UndoUseCase undoUseCase;
    public final GetChatEventPublisherUseCase getChatEventPublisherUseCase;
    public final LoadAuthenticatedUserUseCase loadAuthenticatedUserUseCase;
    public final Object entryUtils;
    public final AnalyticsEvents dataSource;
    public final Object repository;
    public final UserPreferences preferences;
    public final SearchTextUtils messageMapper;
    public final UseCaseExecutor chatExecutor;
    public final UseCaseExecutor mediaExecutor;
    public final WorkManagerViewModel workManager;
    public final SaveUploadFileUseCase saveUploadFileUseCase;
    public final UseCaseExecutor uploadFileExecutor;
    public final ChatRouter chatRouter;
    public final ResendPendingChatMessages resendPendingChatMessages;
    public final GetDraftMessageUseCase getDraftMessageUseCase;
    public final UseCaseExecutor draftExecutor;
    /** Strings for the messages shown on errors; set when a screen attaches. */
    public StringProvider nlService;

    public ArrayList<BaseChatEntryModel> entries = new ArrayList<>();
    public final HashMap<Long, UserStatus> userStatuses = new HashMap<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ChatFragmentPresenter(boolean groupChat, String chatId, String title, Object recipients,
            LoadMessagesUseCase loadMessagesUseCase,
            SendChatImageToEmailUseCase sendChatImageToEmailUseCase,
            GetUsersStatusesUseCase getUsersStatusesUseCase,
            SyncMoreHistoricMessagesUseCase syncHistoricMessagesUseCase,
            LoadCardDetailsUseCase loadCardDetailsUseCase,
            MarkAsReadUseCase markAsReadUseCase,
            UndoUseCase undoUseCase,
            GetChatEventPublisherUseCase getChatEventPublisherUseCase,
            LoadAuthenticatedUserUseCase loadAuthenticatedUserUseCase,
            Object entryUtils,
            AnalyticsEvents dataSource,
            Object repository,
            UserPreferences preferences,
            SearchTextUtils messageMapper,
            UseCaseExecutor chatExecutor,
            UseCaseExecutor mediaExecutor,
            WorkManagerViewModel workManager,
            SaveUploadFileUseCase saveUploadFileUseCase,
            UseCaseExecutor uploadFileExecutor,
            ChatRouter chatRouter,
            ResendPendingChatMessages resendPendingChatMessages,
            GetDraftMessageUseCase getDraftMessageUseCase,
            UseCaseExecutor draftExecutor) {
        this.groupChat = groupChat;
        this.chatId = chatId;
        this.draftText = title;
        // The direct chat hands the recipients' ids here; other chats load them later.
        this.userIds = recipients instanceof List ? (List) recipients : new ArrayList<Long>();
        this.loadMessagesUseCase = loadMessagesUseCase;
        this.sendChatImageToEmailUseCase = sendChatImageToEmailUseCase;
        this.getUsersStatusesUseCase = getUsersStatusesUseCase;
        this.syncHistoricMessagesUseCase = syncHistoricMessagesUseCase;
        this.loadCardDetailsUseCase = loadCardDetailsUseCase;
        this.markAsReadUseCase = markAsReadUseCase;
        this.undoUseCase = undoUseCase;
        this.getChatEventPublisherUseCase = getChatEventPublisherUseCase;
        this.loadAuthenticatedUserUseCase = loadAuthenticatedUserUseCase;
        this.entryUtils = entryUtils;
        this.dataSource = dataSource;
        this.repository = repository;
        this.preferences = preferences;
        this.messageMapper = messageMapper;
        this.chatExecutor = chatExecutor;
        this.mediaExecutor = mediaExecutor;
        this.workManager = workManager;
        this.saveUploadFileUseCase = saveUploadFileUseCase;
        this.uploadFileExecutor = uploadFileExecutor;
        this.chatRouter = chatRouter;
        this.resendPendingChatMessages = resendPendingChatMessages;
        this.getDraftMessageUseCase = getDraftMessageUseCase;
        this.draftExecutor = draftExecutor;
        this.createMeetingUseCase = draftExecutor;
    }

    /** The conversation's title (kept in draftText), as the screens read and change it. */
    public String getTitle() {
        return draftText;
    }

    public void setTitle(String title) {
        this.draftText = title;
    }

    /** The members after the team was edited. */
    public void setUserIds(long[] ids) {
        ArrayList<Long> members = new ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                members.add(id);
            }
        }
        this.userIds = members;
    }

    public AnalyticsEvents getAnalytics() {
        return dataSource;
    }

    public ChatBaseFragment getFragment() {
        return view;
    }

    public ChatBaseFragment getChatView() {
        return view;
    }

    /** The upload a picked file waits in until it is saved and sent. */
    public UseCaseExecutor getPendingUpload() {
        return uploadFileExecutor;
    }

    /** Attaches the screen, then loads the first page and follows the chat's events. */
    public void attachView(ChatBaseFragment fragment) {
        view = fragment;
        nlService = new StringResources(fragment.requireActivity().getApplication());
        if (chatId != null) {
            subscribeToChatEvents();
            loadMessages(0, true);
        }
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    /** mode 0 loads the newest page and replaces the list; any other mode prepends the older page. */
    public void loadMessages(int mode, boolean scrollToBottom) {
        loadMessages(mode, scrollToBottom, null);
    }

    /**
     * As above; a change event's response goes to onChangeEvent once the reloaded page is shown. A change
     * event's reload leaves the input as it is: the stored draft is put back only when the chat opens.
     */
    private void loadMessages(int mode, boolean scrollToBottom, ChangeHandlerResponse changed) {
        if (view != null) {
            view.showMessagesProgress();
        }
        int offset = mode == 0 ? 0 : entries.size();
        LoadMessagesObserver observer = new LoadMessagesObserver(this, mode, scrollToBottom);
        loadMessagesUseCase.run(new LoadMessagesParams(chatId, groupChat, offset, PAGE_SIZE))
                .zipWith(changed == null ? getDraftMessageUseCase.invoke(chatId) : io.reactivex.Single.just(""),
                        (response, draft) -> new app.util.source.MimAuthData(response, draft))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(page -> { if (changed != null) onChangeEvent(changed); })
                .subscribe(observer);
        disposables.add(observer);
    }

    public ArrayList<BaseChatEntryModel> mapMessages(LoadMessagesUseCase.ResponseValue response) {
        return new ArrayList<>(response.getMessages());
    }

    public void setEntries(ArrayList<BaseChatEntryModel> entries) {
        this.entries = entries;
    }

    public void prependEntries(ArrayList<BaseChatEntryModel> toBePrepended) {
        entries.addAll(0, toBePrepended);
    }

    /** Shows the presenter's entries on the attached screen. */
    public void dispatchUpdates() {
        ChatBaseFragment fragment = view;
        if (fragment == null) {
            return;
        }
        fragment.items.clear();
        fragment.items.addAll(entries);
        fragment.getAdapter().notifyEntriesChanged();
    }

    /** Shows the go-to-unread button when the last unread message is in the list. */
    public void handleUnreadMessage(String lastUnreadMessageId) {
        ChatBaseFragment fragment = view;
        if (fragment == null || lastUnreadMessageId == null) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            BaseChatEntryModel entry = entries.get(i);
            if (entry instanceof MessageModel && lastUnreadMessageId.equals(((MessageModel) entry).getId())) {
                fragment.firstUnreadPosition = i;
                if (fragment.goToLastUnreadMessageButton != null) {
                    fragment.goToLastUnreadMessageButton.setVisibility(android.view.View.VISIBLE);
                }
                return;
            }
        }
    }

    /** Loads the statuses of the given users; CallbackObserver kind 6 stores them. */
    public void loadUserStatuses(List<Long> idList) {
        app.logout.CallbackObserver observer = new app.logout.CallbackObserver(6, this);
        getUsersStatusesUseCase.run(idList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    /** Follows the conversation's events on the main thread. */
    public void subscribeToChatEvents() {
        disposables.add(getChatEventPublisherUseCase.run()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(event -> !((MimChangeEvent) event).getChanges().isEmpty())
                .subscribe(event -> loadMessages(0, true, new ChangeHandlerResponse(((MimChangeEvent) event).getType(), null))));
    }

    /**
     * Messages received, synced or changed have reloaded the newest page (subscribeToChatEvents) when
     * this runs, so a chat sets its state from the entries. Only events that carry changes reload: a
     * sync that found nothing (which the newest page's own load starts) reloads nothing.
     */
    public void onChangeEvent(ChangeHandlerResponse response) {
    }

    public void setTyping(Boolean typing) {
        ChatBaseFragment fragment = view;
        if (fragment != null && fragment.toolbar != null && Boolean.TRUE.equals(typing)) {
            fragment.toolbar.setSubtitle(uk.co.lanridor.R.string.chat_typing);
        } else if (fragment != null && fragment.toolbar != null) {
            fragment.toolbar.setSubtitle(null);
        }
    }

    /** Hook for chats that show a prompt above the list. */
    public void maybeShowPrompt() {
    }

    public String getDraftMessage() {
        return draftText;
    }

    /** Uploads a picked file into the conversation; the upload executor sends it. */
    public void showFile(File file, String name) {
        StringBuilder ids = new StringBuilder();
        for (Object id : userIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        UploadFileUseCase.Request request = new UploadFileUseCase.Request(file,
                groupChat ? null : ids.toString(), null, null, 2000, name,
                groupChat ? ChatType.TEAM : ChatType.DIRECT, chatId);
        if (view != null) {
            view.showUploadProgress();
        }
        uploadFileExecutor.setRequest(request);
        uploadFileExecutor.execute(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object result) {
                if (view != null) {
                    view.showUploadSuccess();
                }
                return Unit.INSTANCE;
            }
        });
    }

    /** The picked file's message is saved: the upload no longer waits. */
    public void completeSave() {
        uploadFileExecutor.setRequest(null);
        if (view != null) {
            view.showUploadSuccess();
        }
    }

    /** Drops the upload that waits for its file check. */
    public void discardUpload() {
        uploadFileExecutor.setRequest(null);
        if (view != null) {
            view.resetUploadState();
        }
    }

    @Override
    public void onRetry() {
        loadMessages(0, true);
    }

    @Override
    public void onMessageClicked(MessageModel messageModel, int position) {
    }

    @Override
    public void onAttachClicked() {
        if (view != null) {
            view.onAttachToMessageDialogClicked();
        }
    }

    @Override
    public void onMessageLongClicked(MessageModel messageModel, int position) {
    }

    /** Reaching the top of the list loads the older page. */
    @Override
    public void onScrollToTop() {
        loadMessages(1, false);
    }

    public void onBackPressed() {
        ChatBaseFragment fragment = view;
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    /**
     * The meeting-room executor (UseCaseExecutor kind 3): the last executor the screens hand in (the
     * advice chat calls it its call use case).
     */
    public UseCaseExecutor createMeetingUseCase;
    /** The file-delete executor (UseCaseExecutor kind 0 against the backend's files API). */
    private UseCaseExecutor deleteFileUseCase;

    public UseCaseExecutor getDeleteFileUseCase() {
        if (deleteFileUseCase == null) {
            deleteFileUseCase = viewmodel.FileViewerComponent.Companion.fileUseCase(0);
        }
        return deleteFileUseCase;
    }

    /** The conversation shown: the presenter itself, whose id is the chat id. */
    public ChatFragmentPresenter getConversationProvider() {
        return this;
    }

    public ChatFragmentPresenter getConversation() {
        return this;
    }

    public String getId() {
        return chatId;
    }

    public android.content.res.Resources getResources() {
        return view.getResources();
    }

    /** Resends the conversation's pending messages. */
    public ResendPendingChatMessages getRetryMessageUseCase() {
        return resendPendingChatMessages;
    }

    public LoadCardDetailsUseCase getGetCardUseCase() {
        return loadCardDetailsUseCase;
    }

    /** Emails the chat image; ChatCompletableObserver kind 0 reports it. */
    public void sendImageToEmail(String imageUrl) {
        if (view != null) {
            view.showLoading();
        }
        chat.presenter.ChatCompletableObserver observer = new chat.presenter.ChatCompletableObserver(this, 0);
        sendChatImageToEmailUseCase.run(imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    /** Saves the chat image to the gallery: resolve its URL, save, downscale to the preferred quality, update. */
    public void saveImageToGallery(String imageUrl) {
        if (imageUrl == null) {
            return;
        }
        workManager.workManager
                .beginWith(lanridor.images.work.ImageWorkFactory.INSTANCE.createGetImageUrlWork(imageUrl))
                .then(lanridor.images.work.ImageWorkFactory.INSTANCE.createSaveImageWork())
                .then(lanridor.images.work.ImageWorkFactory.INSTANCE.createImageTransformationWork(
                        preferences.getImageQuality().getMaxPixels()))
                .then(lanridor.images.work.ImageWorkFactory.INSTANCE.createUpdateImageWork())
                .enqueue();
    }

    /** A sender's availability changed: updates their status and messages. */
    public void updateAvailability(Long userId, uk.co.lanridor.data.model.ui.Availability availability) {
        UserStatus status = userStatuses.get(userId);
        if (status != null) {
            status.setStatus(availability);
        }
        for (BaseChatEntryModel entry : entries) {
            if (entry instanceof MessageModel && userId != null
                    && userId.equals(((MessageModel) entry).getSenderBackendId())) {
                ((MessageModel) entry).setSenderAvailability(availability);
            }
        }
        dispatchUpdates();
    }

    /** Opens the picked patient's card. */
    public void selectPatient(String patientCardId) {
        ChatBaseFragment fragment = view;
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        app.chat.ui.AppNavigation.Companion.startForResult(fragment.requireActivity(),
                uk.co.lanridor.screen.carddetails.CardDetailsActivity.createIntent(fragment.getContext(),
                        Long.parseLong(patientCardId)), 1339);
    }

    public void onStop() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
