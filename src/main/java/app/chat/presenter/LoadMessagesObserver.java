/*
 * RxJava single observer for a chat message load, bound to the presenter that started it. onError
 * hides the progress, reports the error text to analytics and logs it. onSuccess maps the loaded
 * messages, then either replaces the list and restores a draft (loadMode 0) or prepends them (any
 * other mode). It then syncs history, scrolls and handles the unread marker. The success value
 * carries the load response in first and the draft text in second.
 */
package app.chat.presenter;

import java.util.ArrayList;

import app.analytics.AnalyticsEvents;
import app.analytics.FirebaseAnalyticsEvents;
import io.reactivex.observers.DisposableSingleObserver;
import logs.Logs;
import logtree.LogTree;
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment;
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase;
import app.util.source.MimAuthData;

public final class LoadMessagesObserver extends DisposableSingleObserver {
    public final ChatFragmentPresenter presenter;
    public final int loadMode;
    public final boolean scrollToBottom;

    public LoadMessagesObserver(ChatFragmentPresenter chatFragmentPresenter, int loadMode, boolean scrollToBottom) {
        this.presenter = chatFragmentPresenter;
        this.loadMode = loadMode;
        this.scrollToBottom = scrollToBottom;
    }

    @Override
    public final void onError(Throwable th) {
        ChatFragmentPresenter chatFragmentPresenter = this.presenter;
        chatFragmentPresenter.view.hideMessagesProgress();
        AnalyticsEvents analytics = chatFragmentPresenter.dataSource;
        String localizedMessage = th.getLocalizedMessage();
        ((FirebaseAnalyticsEvents) analytics).logChatError(localizedMessage);
        LogTree tree = Logs.tree;
        tree.tag("ChatFragmentPresenter");
        tree.log(6, th, "loadMessages: onError: ");
    }

    @Override
    public final void onSuccess(Object obj) {
        MimAuthData mimAuthData = (MimAuthData) obj;
        LogTree tree = Logs.tree;
        tree.tag("ChatFragmentPresenter");
        tree.log(4, null, "loadMessages: onSuccess");
        Object first = mimAuthData.first;
        Object second = mimAuthData.second;
        LoadMessagesUseCase.ResponseValue responseValue = (LoadMessagesUseCase.ResponseValue) first;
        ChatFragmentPresenter chatFragmentPresenter = this.presenter;
        ArrayList mapMessages = chatFragmentPresenter.mapMessages(responseValue);
        chatFragmentPresenter.loadUserStatuses(chatFragmentPresenter.userIds);
        if (this.loadMode == 0) {
            chatFragmentPresenter.setEntries(mapMessages);
            ChatBaseFragment chatBaseFragment = chatFragmentPresenter.view;
            ArrayList entries = chatFragmentPresenter.entries;
            // The fragment keeps its own list, so it is cleared and refilled from the presenter's
            // entries before the adapter is told to redraw.
            ArrayList fragmentEntries = chatBaseFragment.entries;
            fragmentEntries.clear();
            fragmentEntries.addAll(entries);
            chatBaseFragment.adapter.notifyEntriesChanged();
            // second must be a non-null String; an empty or all-whitespace draft leaves the input
            // untouched.
            String draft = (String) second;
            int length = draft.length();
            int codePoint;
            // restore the draft only when it has a non-whitespace character
            for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                // Stepping by Character.charCount keeps whole code points, so a supplementary
                // character after leading spaces is still found. For " hi" the loop stops at index
                // 1 and sets the draft.
                codePoint = draft.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    chatFragmentPresenter.view.messageInput.setDraftText(draft);
                    break;
                }
            }
        } else {
            // Any loadMode other than 0 prepends the mapped messages instead and leaves the draft
            // alone.
            chatFragmentPresenter.prependEntries(mapMessages);
            chatFragmentPresenter.dispatchUpdates();
        }
        chatFragmentPresenter.view.hideMessagesProgress();
        // A page of fewer than 20 messages, such as 12 or none at all, triggers a history sync for
        // this chat.
        if (mapMessages.size() < 20) {
            LogTree syncTree = Logs.tree;
            syncTree.tag("ChatFragmentPresenter");
            syncTree.log(3, null, "syncHistory");
            chatFragmentPresenter.syncHistoricMessagesUseCase.run(chatFragmentPresenter.chatId, chatFragmentPresenter.groupChat);
        }
        if (this.scrollToBottom) {
            chatFragmentPresenter.view.scrollToBottom();
        }
        // The unread id is handled on every success, while markAsRead runs only when the response
        // holds a last unread message.
        chatFragmentPresenter.handleUnreadMessage(((LoadMessagesUseCase.ResponseValue) mimAuthData.first).getLastUnreadMessageId());
        // The open chat has shown the newest unread message: it is marked read (a displayed marker).
        if (((LoadMessagesUseCase.ResponseValue) mimAuthData.first).lastUnreadMessage != null) {
            chatFragmentPresenter.markAsReadUseCase.execute(((LoadMessagesUseCase.ResponseValue) mimAuthData.first).lastUnreadMessage);
        }
    }
}
