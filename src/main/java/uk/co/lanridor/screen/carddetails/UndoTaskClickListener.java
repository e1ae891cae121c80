/*
 * Undo action of the task completed snackbar: a debounced tap asks the presenter to uncomplete the
 * task held in the UndoableTaskModel, which also carries the position the task came from.
 */
package uk.co.lanridor.screen.carddetails;

import android.view.View;

import binding.DebouncingOnClickListener;

import uk.co.lanridor.data.model.ui.UndoableTaskModel;

public final class UndoTaskClickListener extends DebouncingOnClickListener {
    public final CardDetailsActivity.CardDetailsView view;
    public final UndoableTaskModel model;

    public UndoTaskClickListener(CardDetailsActivity.CardDetailsView view, UndoableTaskModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public final void doClick(View view) {
        // Passes the whole undo model, not only the task, so the presenter has the old position.
        this.view.presenter.uncompleteTask(this.model);
    }
}
