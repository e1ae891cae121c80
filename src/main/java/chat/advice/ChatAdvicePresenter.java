/*
 * Presents an advice chat by extending the shared chat presenter with three things: tracking of
 * advice resolutions, a tips row for requestors at the top of the list, and screen changes tied to
 * the latest resolution. Loaded messages pass through mapMessages, which records the last
 * resolution message in latestAdviceMessage and folds each one into the resolvedByMe and
 * resolvedByOther flags. isLatestAdviceEnabled reads that shared state to decide whether a RESOLVE
 * message stays enabled, and clicks update the same state again. setTyping either shows the tips
 * row and enables messaging at once or, when both the chat id and telneRixId are known, first
 * loads the group chat details on the IO scheduler. onChangeEvent turns the latest resolution
 * action into enabling or disabling input, or closing the activity, before the base handling runs.
 */
package chat.advice;

import app.dispatch.OnboardingViewModel;

import app.saver.UseCaseExecutor;

import android.app.Activity;

import app.team.search.SearchTextUtils;

import com.ixtalia.files.domain.usecase.UploadFileUseCase;
import com.ixtalia.preferences.Preferences;
import com.ixtalia.preferences.UserPreferences;

import app.tasks2.WorkManagerViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.chat.presenter.ChatFragmentPresenter;
import app.chat.presenter.ChangeHandlerResponse;

import uk.co.lanridor.data.model.ui.BaseChatEntryModel;
import uk.co.lanridor.data.model.ui.MessageModel;
import uk.co.lanridor.data.model.ui.MessageType;
import uk.co.lanridor.data.model.ui.TipsForRequestorsModel;
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceAction;
import uk.co.lanridor.data.model.ui.teams.GroupChatModel;
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment;
import uk.co.lanridor.screen.chat.publicteam.activity.ChatAdviceActivity;
import uk.co.lanridor.usecase.cards.LoadCardDetailsUseCase;
import uk.co.lanridor.usecase.chatroom.LoadGroupChatFromMimIdUseCase;
import uk.co.lanridor.usecase.chatroom.LoadGroupChatParams;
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

import io.reactivex.Single;

import app.schedulers.IoSchedulers;

import app.rx.RxUtils;

import app.analytics.FirebaseAnalyticsEvents;

import app.search2.SwitchFunction1;

import app.chat.background.ChatCallbackObserver;

import scheduling.MessageRepository;

import adviceinit.ChatAdviceInitData;

import app.logging.Logger2;

import chat.ChatType;

import app.routing.ChatRouter;

import app.chat.gson.ChatEntryUtils;

import app.strings.StringUtils;

import app.binding.ChatAdviceBinding;

/**
 * The entry list may start with one TipsForRequestorsModel row, and addTipsForRequestorsIfMissing
 * checks only index 0, so every insert elsewhere must keep that row first.
 */
public final class ChatAdvicePresenter extends ChatFragmentPresenter {
    public final String chatTitle;
    public final UserPreferences preferences2;
    public final LoadGroupChatFromMimIdUseCase loadGroupChatUseCase;
    /**
     * Shown in the tips row; the constructor uses chatTitle instead when the init data gives a
     * blank requestor name.
     */
    public String tipsRequestorName;
    public Integer tipsCount;
    /**
     * Taken from the init data, or the signed-in user's id when that is null. Resolution senders
     * are compared against it, and the title and draft switch to fallbackTitle when it differs
     * from the signed-in user.
     */
    public final Long currentUserBackendId;
    
    // Title used when currentUserBackendId is not the signed-in user
    public final String fallbackTitle;

    /**
     * The last advice-resolution message in list order after mapMessages, or the one picked by a
     * long click on a message not older than it. It stays null until one is seen, which
     * onChangeEvent treats as no advice yet.
     */
    public MessageModel latestAdviceMessage = null;

    /**
     * When null, setTyping skips loading details and showFile sends empty text in its place.
     */
    public Long telneRixId;
    public final String conversationId;
    
    // True if the current advice was resolved by another user
    public boolean resolvedByOther = false;

    // True if the current advice is resolved by the current user
    public boolean resolvedByMe = false;

    /**
     * Passes true and the conversation's id, name and image to the base presenter, then keeps the
     * advice fields. The same Preferences object is also stored as preferences2.
     */
    public ChatAdvicePresenter(
            ChatAdviceInitData data,
            
            LoadMessagesUseCase loadMessagesUseCase,
            SendChatImageToEmailUseCase sendChatImageToEmailUseCase,
            GetUsersStatusesUseCase getUsersStatusesUseCase,
            SyncMoreHistoricMessagesUseCase syncMoreHistoricMessagesUseCase,
            LoadCardDetailsUseCase loadCardDetailsUseCase,
            MarkAsReadUseCase markAsReadUseCase,
            UndoUseCase undoUseCase,
            GetChatEventPublisherUseCase getChatEventPublisherUseCase,
            LoadAuthenticatedUserUseCase loadAuthenticatedUserUseCase,
            ChatEntryUtils messageSource,
            MessageRepository messageRepository,
            Preferences preferences,
            FirebaseAnalyticsEvents analytics,
            SearchTextUtils messageMapper,
            UseCaseExecutor loadTipsAsThankYouUseCase,
            UseCaseExecutor mediaStore,
            WorkManagerViewModel workManager,
            SaveUploadFileUseCase saveUploadFileUseCase,
            ChatRouter chatRouter,
            UseCaseExecutor uploadMediaExecutor,
            LoadGroupChatFromMimIdUseCase loadGroupChatUseCase,
            ResendPendingChatMessages resendPendingChatMessages,
            GetDraftMessageUseCase getDraftMessageUseCase,
            UseCaseExecutor getDraftMessageExecutor) {

        super(
                true,
                data.conversationId,
                data.chatName,
                data.chatImage,
                loadMessagesUseCase,
                sendChatImageToEmailUseCase,
                getUsersStatusesUseCase,
                syncMoreHistoricMessagesUseCase,
                loadCardDetailsUseCase,
                markAsReadUseCase,
                undoUseCase,
                getChatEventPublisherUseCase,
                loadAuthenticatedUserUseCase,
                messageSource,
                analytics,
                messageRepository,
                preferences,
                messageMapper,
                loadTipsAsThankYouUseCase,
                mediaStore,
                workManager,
                saveUploadFileUseCase,
                uploadMediaExecutor,
                chatRouter,
                resendPendingChatMessages,
                getDraftMessageUseCase,
                getDraftMessageExecutor);

        this.telneRixId = data.telneRixId;
        this.conversationId = data.conversationId;
        this.chatTitle = data.chatTitle;
        this.preferences2 = preferences;
        this.tipsRequestorName = StringUtils.isBlank(data.requestorName) ? chatTitle : data.requestorName;
        this.tipsCount = data.tipsCount;
        this.currentUserBackendId = data.userBackendId != null ? data.userBackendId : preferences.getUserBackendId();
        this.fallbackTitle = data.fallbackTitle;
        this.loadGroupChatUseCase = loadGroupChatUseCase;
    }

    // Lets the loading callback run the base setTyping
    public static void callSuperRefresh(ChatAdvicePresenter presenter, Boolean typing) {
        // The private superSetTyping gives this static method a way to reach the base setTyping,
        // which this class overrides.
        presenter.superSetTyping(typing);
    }

    /**
     * Copies every loaded entry in order and disables each RESOLVE message, then re-enables at
     * most the last one if isLatestAdviceEnabled allows it; date dividers are inserted last.
     * Example: R1 (RESOLVE by another sender), J (REJECT), R2 (RESOLVE by another sender) end with
     * latestAdviceMessage R2 and only resolvedByOther set. R2 is then enabled when
     * currentUserBackendId is the signed-in user, while R1 stays disabled.
     */
    @Override
    public ArrayList<BaseChatEntryModel> mapMessages(LoadMessagesUseCase.ResponseValue response) {
        ArrayList<BaseChatEntryModel> result = new ArrayList<>();
        MessageModel latestResolveAdviceMessage = null;
        for (BaseChatEntryModel entry : response.getMessages()) {
            result.add(entry);

            if (entry instanceof MessageModel) {
                MessageModel message = (MessageModel) entry;
                if (message.getMessageType() == MessageType.ADVICE_RESOLUTION) {
                    MessageModel adviceResolutionMessage = message;
                    if (adviceResolutionMessage.getChatAdviceResolutionWrapper().getAction() == ChatAdviceAction.RESOLVE) {
                        // Disabled up front so that only the last RESOLVE can be turned back on
                        // after the loop.
                        adviceResolutionMessage.setEnabled(false);
                        latestResolveAdviceMessage = adviceResolutionMessage;
                    }

                    // Set for every resolution action, so a later ACCEPT or REJECT replaces a
                    // RESOLVE as the latest.
                    latestAdviceMessage = adviceResolutionMessage;
                    // Each resolution sets the flags in the order it arrived (a reject clears them).
                    updateAdviceFlags(adviceResolutionMessage);
                }
            }
        }

        // A RESOLVE is re-enabled only when it is also the last resolution overall, because
        // isLatestAdviceEnabled requires its id to match latestAdviceMessage.
        if (latestResolveAdviceMessage != null &&
                isLatestAdviceEnabled(latestResolveAdviceMessage.getId())) {
            latestResolveAdviceMessage.setEnabled(true);
        }

        return messageMapper.insertDateDividers(result);
    }

    /**
     * Puts a tips row at index 0 of entries unless one is already first. Returns true only when it
     * added one, so callers know to insert the row into the fragment too. The row takes draftText
     * as read at call time.
     */
    public boolean addTipsForRequestorsIfMissing() {
        Logger2.debug("ChatTeamFragmentPres", "addTipsForRequestorsIfMissing");
        if (!entries.isEmpty() && entries.get(0) instanceof TipsForRequestorsModel) {
            Logger2.debug("ChatTeamFragmentPres", "addTipsForRequestorsIfMissing: already in list");
            return false;
        }
        entries.add(0, new TipsForRequestorsModel(tipsRequestorName, draftText, tipsCount));
        return true;
    }

    /**
     * Refreshes the toolbar title by the same rule as getDraftMessage. It then either shows the
     * tips row locally or hands over to loadAdviceDetails with a callback holding this presenter
     * and typing.
     */
    @Override
    public void setTyping(Boolean typing) {
        view.title = currentUserBackendId == null || currentUserBackendId.equals(preferences.getUserBackendId()) ?
                draftText : fallbackTitle;
        view.toolbar.setTitle(view.title);
        maybeShowPrompt();
        // Without both ids no advice details are loaded. The tips row is shown and messaging
        // enabled directly. loadAdviceDetails would throw on a null telneRixId.
        if (chatId == null || telneRixId == null) {
            // The fragment keeps its own item list, so the row is copied there at index 0 only
            // when it was just added, which avoids a duplicate.
            if (addTipsForRequestorsIfMissing()) {
                ChatBaseFragment fragment = view;
                BaseChatEntryModel entry = entries.get(0);
                fragment.items.add(0, entry);
                fragment.adapter.a.e(0, 1);
            }
            if (view != null) {
                view.enableMessaging();
            }
        } else {
            // This branch does not call the base setTyping directly.
            loadAdviceDetails(new OnboardingViewModel(22, this, typing));
        }
    }

    /**
     * Called only from callSuperRefresh, since super cannot be reached from a static method.
     */
    private void superSetTyping(Boolean typing) {
        super.setTyping(typing);
    }

    /**
     * Unlike a long click, a click never changes latestAdviceMessage. It only refolds the flags
     * and, for a RESOLVE that is not the enabled latest one, swaps a disabled copy into entries at
     * index.
     */
    @Override
    public void onMessageClicked(final MessageModel v, int index) {
        // Flags are updated first because isLatestAdviceEnabled reads them.
        // As on a long click, an older message leaves them unchanged.
        if (latestAdviceMessage == null || v.getDate().compareTo(latestAdviceMessage.getDate()) >= 0) {
            updateAdviceFlags(v);
        }

        boolean disabled = v.getChatAdviceResolutionWrapper().getAction() == ChatAdviceAction.RESOLVE &&
                    !isLatestAdviceEnabled(v.getId());
        if (disabled) {
            // The clicked model itself is left unchanged; entries gets a disabled copy at the same
            // index.
            MessageModel copy = new MessageModel(v);
            copy.setEnabled(false);
            entries.set(index, copy);
        }
    }

    /**
     * A long click on a message at least as new as latestAdviceMessage makes it the latest,
     * refolds the flags and disables one other RESOLVE message, the one nearest the end of
     * entries. Then v itself is disabled if it is a RESOLVE that isLatestAdviceEnabled rejects.
     */
    @Override
    public void onMessageLongClicked(final MessageModel v, int index) {
        MessageModel latestAdvice = latestAdviceMessage;
        boolean disabled;
        // Equal dates count as newer, so a long click on the current latest message passes.
        if (latestAdvice == null || v.getDate().compareTo(latestAdvice.getDate()) >= 0) {
            latestAdviceMessage = v;
            updateAdviceFlags(v);

            // Disable the most recent other advice resolve message
            if (latestAdviceMessage != null) {
                // Scans from the end so that the newest other RESOLVE is found first; the break
                // stops after one, and older ones keep their state.
                for (int i = entries.size() - 1; i >= 0; i--) {
                    BaseChatEntryModel entry = entries.get(i);
                    if (entry instanceof MessageModel) {
                        MessageModel message = (MessageModel) entry;
                        if (message.getMessageType() == MessageType.ADVICE_RESOLUTION) {
                            MessageModel adviceResolutionMessage = message;
                            if (adviceResolutionMessage.getChatAdviceResolutionWrapper().getAction() == ChatAdviceAction.RESOLVE &&
                                    !adviceResolutionMessage.getId().equals(latestAdviceMessage.getId())) {
                                // Disable this one
                                MessageModel copy = new MessageModel(adviceResolutionMessage);
                                copy.setEnabled(false);
                                entries.set(i,copy);
                                break;
                            }
                        }
                    }

                }
            }
        }

        // Actions other than RESOLVE are never disabled here.
        disabled = v.getChatAdviceResolutionWrapper().getAction() == ChatAdviceAction.RESOLVE
                ? !isLatestAdviceEnabled(v.getId()) : false;

        if (disabled) {
            MessageModel copy = new MessageModel(v);
            copy.setEnabled(false);
            entries.set(index, copy);
        }
    }

    /**
     * Uploads a picked file to the advice chat. The request must be stored on the shared upload
     * executor before execute, and the callback holds this presenter.
     */
    @Override
    public void showFile(File file, String name) {
        UploadFileUseCase.Request request = new UploadFileUseCase.Request(
                file,
                "",
                "",
                // An unset advice chat id (the advice not started yet) is sent as empty text.
                telneRixId == null ? "" : telneRixId.toString(),
                2000,
                name,
                ChatType.ADVICE, chatId);
        UseCaseExecutor executor = this.uploadFileExecutor;
        executor.request = request;
        executor.execute(new SwitchFunction1(16, this));
    }

    @Override
    public void setEntries(ArrayList<BaseChatEntryModel> entries) {
        this.entries = entries;
        // Only a list whose size differs from 20 gets the tips row: 7 entries become 8 with the
        // row first, while 20 stay as they are. The field is assigned first because
        // addTipsForRequestorsIfMissing edits this.entries.
        if (entries.size() != 20) {
            addTipsForRequestorsIfMissing();
        }
    }

    @Override
    public void prependEntries(ArrayList<BaseChatEntryModel> toBePrepended) {
        // The tips row must be in place before the insert, so the prepended batch lands at index
        // 1, right after it.
        // Without a tips row (a batch of exactly 20 adds none) it lands at index 0.
        if (toBePrepended.size() != 20) {
            addTipsForRequestorsIfMissing();
        }

        // Example: entries [tips, a, b] with batch [x, y] become [tips, x, y, a, b].
        entries.addAll(!entries.isEmpty() && entries.get(0) instanceof TipsForRequestorsModel ? 1 : 0, toBePrepended);
    }

    /**
     * Requires both telneRixId and conversationId and throws IllegalArgumentException otherwise.
     * It then shows loading and fetches the group chat for conversationId with advice data
     * embedded.
     */
    public void loadAdviceDetails(OnboardingViewModel callback) {
        if (telneRixId == null) {
            throw new IllegalArgumentException("Advice chat id should not be null during loading its details");
        }
        String msgId = conversationId;
        if (msgId == null) {
            throw new IllegalArgumentException("Conversation id should not be null during loading its details");
        }

        view.showLoading();

        LoadGroupChatParams params = new LoadGroupChatParams(msgId, LoadGroupChatParams.EmbedDataType.ADVICE);
        Single<GroupChatModel> groupChat = loadGroupChatUseCase.run(params);
        // The repository field must be a MessageRepository for this cast; the Single is subscribed
        // on the IO scheduler and passed through RxUtils.compose with it.
        MessageRepository messageRepository = (MessageRepository) this.repository;
        Single result = RxUtils.compose(messageRepository, groupChat.subscribeOn(IoSchedulers.IO));
        ChatCallbackObserver observer = new ChatCallbackObserver(this, callback, 3);
        result.subscribe(observer);
        // The observer is kept in disposables so it can be disposed along with the presenter's
        // other subscriptions.
        disposables.add(observer);
    }

    /**
     * True only for the id of latestAdviceMessage, when at least one flag is set and the flags fit
     * whose id currentUserBackendId is. resolvedByMe needs currentUserBackendId to differ from the
     * signed-in user, and resolvedByOther needs it to match. Example: signed-in 5,
     * currentUserBackendId 5 and only resolvedByOther set gives true; with resolvedByMe set as
     * well it gives false. It reads latestAdviceMessage, so that must be set first.
     */
    public boolean isLatestAdviceEnabled(String messageId) {
        if (messageId.equals(latestAdviceMessage.getId()) && (resolvedByOther || resolvedByMe)) {
            UserPreferences userPreferences = preferences;
            if ((!resolvedByMe || !currentUserBackendId.equals(userPreferences.getUserBackendId()))
                    && (!resolvedByOther
                    || currentUserBackendId.equals(userPreferences.getUserBackendId()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDraftMessage() {
        return currentUserBackendId == null || currentUserBackendId.equals(preferences.getUserBackendId()) ?
                draftText : fallbackTitle;
    }

    @Override
    public void loadUserStatuses(List<Long> idList) {
        // Edits the caller's list, so that list must accept add; the contains check keeps the id
        // from being listed twice.
        if (!idList.contains(currentUserBackendId)) {
            idList.add(currentUserBackendId);
        }
        super.loadUserStatuses(idList);
    }

    @Override
    public void onChangeEvent(ChangeHandlerResponse response) {
        // With no entries, the input state is left as it is and only the base handling runs.
        if (!entries.isEmpty()) {
            // While no resolution has been seen, messaging and the input view stay disabled.
            if (latestAdviceMessage == null) {
                ChatBaseFragment chatBaseFragment = view;
                if (chatBaseFragment != null) {
                    chatBaseFragment.disableMessaging();
                    ((ChatAdviceBinding) ((ChatAdviceFragment) view).binding).inputView.disable();
                }
            }
            else {
                switch (latestAdviceMessage.getChatAdviceResolutionWrapper().getAction()) {
                    case ACCEPT:
                        // Close the advice chat
                        if (view != null) {
                            Activity activity = (ChatAdviceActivity) ((ChatAdviceFragment) view).host;
                            // setResult must come before finish so that 202 reaches the activity
                            // that started this one for a result.
                            activity.setResult(202);
                            activity.finish();
                        }
                        break;

                    case REJECT:
                        if (view != null) {
                            view.disableMessaging();
                            ((ChatAdviceBinding) ((ChatAdviceFragment) view).binding).inputView.disable();
                        }
                        break;

                    case RESOLVE:
                        // Enable messages
                        if (view != null) {
                            view.enableMessaging();
                            ((ChatAdviceBinding) ((ChatAdviceFragment) view).binding).inputView.enable();
                        }
                        break;

                    case UNKNOWN:
                        // Do nothing
                        break;

                    // Reached only by an action value not listed above.
                    default:
                        throw new IllegalStateException(
                                "Unexpected advice resolution action: " + latestAdviceMessage.getChatAdviceResolutionWrapper().getAction());
                }
            }
        }

        // Base handling runs on every event, after the advice state is applied.
        super.onChangeEvent(response);
    }

    /**
     * REJECT clears both flags. RESOLVE sets only one flag, chosen by whether its sender is
     * currentUserBackendId, and never clears the other, so RESOLVEs from both sides in a row leave
     * both set. Other actions leave the flags unchanged.
     */
    public void updateAdviceFlags(MessageModel selectedMessage) {
        switch (selectedMessage.getChatAdviceResolutionWrapper().getAction()) {
            case REJECT:
                resolvedByMe = false;
                resolvedByOther = false;
                break;

            case RESOLVE:
                Long senderId = selectedMessage.getSenderBackendId();
                if (currentUserBackendId.equals(senderId)) {
                    resolvedByMe = true;
                } else {
                    resolvedByOther = true;
                }
                break;
        }
    }
}
