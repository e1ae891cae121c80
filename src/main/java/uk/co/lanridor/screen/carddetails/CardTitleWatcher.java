/*
 * Copies each edit of the title field into the presenter's card and flags the presenter dirty when
 * the text really differs.
 */
package uk.co.lanridor.screen.carddetails;

import com.ixtalia.api.common.model.card.CardModel;

import app.chat.ui.EmptyTextWatcher;
import app.log.Logger2;

public final class CardTitleWatcher extends EmptyTextWatcher {
    public final CardDetailsActivity.CardDetailsView view;

    public CardTitleWatcher(CardDetailsActivity.CardDetailsView view) {
        this.view = view;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CardDetailsPresenter presenter = this.view.presenter;
        String title = charSequence.toString();
        Logger2.info("p", "titleTextChanged: " + title);
        CardModel card = presenter.card;
        // With a null card nothing is stored; with equal text, for example "Ward round" over "Ward
        // round", dirty stays as it was.
        if (card != null && !title.equals(card.getTitle())) {
            presenter.dirty = true;
            presenter.card.setTitle(title);

        } else {
            Logger2.info("p", "titleTextChanged: change ignored");
        }
    }
}
