/*
 * Forwards taps on the new task button to the card details view; repeated taps are filtered by the
 * debouncing base class.
 */
package uk.co.lanridor.screen.carddetails;

import android.view.View;

import app.utils.DebouncingClickListener;

public final class NewTaskClickListener extends DebouncingClickListener {
    public final CardDetailsActivity.CardDetailsView view;

    public NewTaskClickListener(CardDetailsActivity.CardDetailsView view) {
        this.view = view;
    }

    @Override
    public final void doClick(View view) {
        // Uses the stored field, not the clicked View parameter of the same name.
        this.view.onNewTaskButtonClicked();
    }
}
