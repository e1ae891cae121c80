/*
 * Receives the computed chat diff for the archived advice list and applies it to the fragment: it
 * swaps in the presenter's chat entries, dispatches the diff to the adapter and may scroll. Both
 * callbacks leave the UI untouched when the presenter has no view.
 */
package uk.co.lanridor.screen.ixnevio.details.fragment;

import androidx.recyclerview.widget.DiffUtil.DiffResult;

import java.util.ArrayList;

import app.ui.base.ItemAdapter;
import app.cards.AdapterCallback;
import app.log.LogHelper;

import ixnevio.ArchivedAdvicePresenter;
import ixnevio.ChatDiffResult;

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
        // On failure the progress is hidden before the error is shown, so the spinner does not
        // stay up behind the error.
        if (archivedAdvicePresenter.getView() != null) {
            archivedAdvicePresenter.getView().hideProgress();
            archivedAdvicePresenter.getView().showError(error);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        ChatDiffResult chatDiffResult = (ChatDiffResult) result;
        LogHelper.log("ArchivedAdviceDetailsPr", "dispatchUpdates: onSuccess");
        ArchivedAdvicePresenter archivedAdvicePresenter = this.presenter;
        if (archivedAdvicePresenter.getView() != null) {
            archivedAdvicePresenter.getView().hideProgress();
            ArchivedAdviceDetailsFragment fragment = archivedAdvicePresenter.getView();
            DiffResult diffResult = chatDiffResult.chatDiffResult;
            ArrayList chatEntries = archivedAdvicePresenter.getChatEntries();
            // The fragment's item list is replaced in place before dispatching, so the adapter
            // already sees the new entries when the diff notifications arrive.
            ArrayList items = fragment.getItems();
            items.clear();
            items.addAll(chatEntries);
            ItemAdapter adapter = fragment.getAdapter();
            diffResult.dispatchUpdatesTo(new AdapterCallback(16, adapter));
            // Despite the flag's name, this scrolls to the last index: with 10 items it calls
            // scrollToPosition(9).
            if (chatDiffResult.shouldScrollToFirst) {
                LogHelper.log("ArchivedAdviceDetailsPr", "dispatchUpdates: scroll to first");
                ArchivedAdviceDetailsFragment scrollTarget = archivedAdvicePresenter.getView();
                scrollTarget.recyclerView.scrollToPosition(scrollTarget.getItems().size() - 1);
            }
        }
    }
}
