/*
 * Routes a sort-button click to the view holder's matching sort call, picked by the kind fixed at
 * construction.
 */
package app.cards;

import android.view.View;

import app.click.ViewClickListener;
import uk.co.lanridor.screen.cards.CardSortViewHolder;

/** The card list's sort buttons: 0 location, 1 name, 2 created. */
public final class SortClickListener extends ViewClickListener {
    public final CardSortViewHolder target;
    public final int kind;

    public SortClickListener(CardSortViewHolder target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onViewClicked(View v) {
        switch (kind) {
            case 0:
                target.cardsSortByLocationClicked();
                break;
            case 1:
                target.cardsSortByNameClicked();
                break;
            // Kind 2 and any other value not 0 or 1 fall here, so an unknown kind sorts by
            // creation date.
            default:
                target.cardsSortByCreatedClicked();
                break;
        }
    }
}
