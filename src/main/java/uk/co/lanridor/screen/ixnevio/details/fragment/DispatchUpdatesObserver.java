package uk.co.lanridor.screen.ixnevio.details.fragment;

import d9.q_2;

import java.util.ArrayList;

import app.chat.adapter.ArchivedAdviceAdapter;
import app.chat.update.AdapterUpdateCallback;
import app.log.LogHelper;

import ixnevio.ArchivedAdvicePresenter;
import ixnevio.ChatDiffResult;

/**
 * Applies a computed chat diff to the details list once the diff arrives.
 */
public final class DispatchUpdatesObserver extends io.reactivex.observers.b_2 {
    public final ArchivedAdvicePresenter presenter;

    public DispatchUpdatesObserver(ArchivedAdvicePresenter archivedAdvicePresenter) {
        this.presenter = archivedAdvicePresenter;
    }

    @Override
    public final void onError(Throwable error) {
        gm.b_2 logger = q20.a_2.a;
        logger.d("ArchivedAdviceDetailsPr");
        logger.b(6, error, "dispatchUpdates: onError: ");
        ArchivedAdvicePresenter archivedAdvicePresenter = this.presenter;
        // When view is null the error is only logged and nothing is shown.
        if (archivedAdvicePresenter.view != null) {
            archivedAdvicePresenter.view.hideProgress();
            archivedAdvicePresenter.view.showError(error);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        ChatDiffResult chatDiffResult = (ChatDiffResult) result;
        LogHelper.log("ArchivedAdviceDetailsPr", "dispatchUpdates: onSuccess");
        ArchivedAdvicePresenter archivedAdvicePresenter = this.presenter;
        if (archivedAdvicePresenter.view != null) {
            archivedAdvicePresenter.view.hideProgress();
            ArchivedAdviceDetailsFragment fragment = archivedAdvicePresenter.view;
            q_2 diffResult = chatDiffResult.chatDiffResult;
            ArrayList chatEntries = archivedAdvicePresenter.chatEntries;
            ArrayList items = fragment.items;
            // items is refilled with the presenter's entries before the diff is dispatched, so the
            // adapter already sees the new list when it is notified.
            items.clear();
            items.addAll(chatEntries);
            ArchivedAdviceAdapter adapter = fragment.adapter;
            diffResult.b(new AdapterUpdateCallback(16, adapter));
            if (chatDiffResult.shouldScrollToFirst) {
                LogHelper.log("ArchivedAdviceDetailsPr", "dispatchUpdates: scroll to first");
                ArchivedAdviceDetailsFragment scrollTarget = archivedAdvicePresenter.view;
                // Scrolls to the last index, size - 1; with 5 items that is position 4.
                scrollTarget.recyclerView.l0(scrollTarget.items.size() - 1);
            }
        }
    }
}
