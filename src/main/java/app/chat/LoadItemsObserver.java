/*
 * Takes one page of results for a list presenter, merges it into the presenter's items and updates
 * the view, or reports the error to the view instead. Page index 0 replaces the accumulated items
 * and later pages append to them. Both success and error end by clearing the presenter's loading
 * flag.
 */
package app.chat;

import android.util.Log;

import com.ixtalia.domain.common.BaseModel;

import java.util.List;

import log.Logger;
import app.chat.ui.ChatLoadCallback;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;

public final class LoadItemsObserver extends io.reactivex.observers.b_2 {
    public final ListLoadingPresenter presenter;
    public final int pageIndex;

    public LoadItemsObserver(ListLoadingPresenter presenter, int pageIndex) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onSuccess(Object item) {
        ListLoadingUseCase.Result result = (ListLoadingUseCase.Result) item;

        ChatLoadCallback view = presenter.view;
        if (presenter.tag != null) Logger.defaultListener.tag(presenter.tag);
        Logger.defaultListener.log(Log.INFO, null, "loadItems: onSuccess");

        // Clearing first makes page 0 start a new list. On a later page with no list yet, the
        // processed items become the list.
        if (pageIndex == 0) {
            presenter.items = null;
        }
        List newItems = presenter.processItems(result.getResults());
        if (presenter.items == null) {
            presenter.items = newItems;
        } else {
            // Appends into the list kept from an earlier page, so that list must support addAll.
            presenter.items.addAll(newItems);
        }
        // The view receives the whole accumulated list, not only this page, together with the
        // total count from the result.
        view.onMessagesLoaded(presenter.items, result.getTotalCount());

        if (presenter.items.isEmpty()) {
            ListLoadingUseCase useCase = presenter.loadingUseCase;
            // An empty list with a non-empty search query takes this sequence. An empty list with
            // a null or empty query takes the other one.
            if (useCase.getSearchQuery() != null && !useCase.getSearchQuery().isEmpty()) {
                view.onDetach2();
                view.onRefreshFinished();
                view.onRefreshStarted();
            } else {
                view.onScrollToEnd();
                view.onTyping();
                view.onTypingStopped();
            }
        } else {
            view.onDetach2();
            view.onTyping();
            view.onRefreshStarted();
        }

        view.onLoadStarted();
        view.onRetry();
        presenter.loading = false;

    }

    @Override
    public final void onError(Throwable e) {
        ChatLoadCallback view = presenter.view;
        if (presenter.tag != null) Logger.defaultListener.tag(presenter.tag);
        Logger.defaultListener.log(Log.ERROR, e, "loadItems: onError: ");

        view.onLoadStarted();
        view.onRetry();

        // presenter.items is not reset on error, so items from earlier pages remain after a failed
        // page.
        if (ErrorHelper.isNotConnectionError(presenter.items, e)) {
            view.onTyping();
            view.onDetach2();
            view.onSendError(e);
        } else {
            view.onLoadError(e);
        }
        presenter.loading = false;
    }

}
