/*
 * Copies each edit of the subtitle field into the presenter's card and marks the presenter dirty,
 * so leaving the screen knows there are unsaved changes.
 */
package uk.co.lanridor.screen.carddetails;

import com.ixtalia.api.common.model.card.CardModel;

import app.chat.ui.EmptyTextWatcher;
import app.log.Logger2;

public final class CardSubtitleWatcher extends EmptyTextWatcher {
    public final CardDetailsActivity.CardDetailsView view;

    public CardSubtitleWatcher(CardDetailsActivity.CardDetailsView view) {
        this.view = view;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        CardDetailsPresenter presenter = this.view.presenter;
        String subtitle = charSequence.toString();
        Logger2.info("p", "subtitleTextChanged: " + subtitle);
        CardModel card = presenter.card;
        // A null card, or text equal to the current subtitle, is ignored, so putting the card's
        // own value back into the field does not set dirty.
        if (card != null && !subtitle.equals(card.getSubtitle())) {
            presenter.dirty = true;
            presenter.card.setSubtitle(subtitle);
        } else {
            Logger2.info("p", "subtitleTextChanged: change ignored");
        }


    }
}
