package app.chat.ui;

import java.util.List;

/**
 * The list screen a ListLoadingPresenter loads pages into: told when loading starts, when a page
 * (the whole list so far) arrives, when the list is empty, when typing in the search starts and
 * stops, and of errors.
 */
public interface ChatLoadCallback {
    void onMessagesLoaded(List messages, int nextPage);

    void onScrollToEnd();

    void onEmpty();

    void onSent();

    void onSendError(Throwable error);

    void onTyping();

    void onTypingStopped();

    void onRetry();

    void onLoadStarted();

    void onLoadError(Throwable error);

    void onDetach2();

    void onRefreshStarted();

    void onRefreshFinished();

    /** Shows the loading state before a refresh: the same as onLoadStarted. */
    default void showLoading() {
        onLoadStarted();
    }
}
