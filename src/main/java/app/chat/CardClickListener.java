/*
 * Forwards a card view's click to its holder's click handler, as a plain or a long click depending
 * on the type given when it is built.
 */
package app.chat;

import android.view.View;

import com.ixtalia.api.common.model.card.CardModel;

import uk.co.lanridor.screen.common.CardViewHolder;

public final class CardClickListener implements View.OnClickListener {
    public final int type;
    public final CardViewHolder holder;

    public CardClickListener(CardViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Type 0 is a plain click, and any other value counts as a long click. The holder's model
        // is read and cast to CardModel at click time, not at construction.
        switch (this.type) {
            case 0:
                CardViewHolder cardViewHolder = this.holder;
                cardViewHolder.clickHandler.onCardClicked((CardModel) cardViewHolder.model);
                return;
            default:
                CardViewHolder cardViewHolder2 = this.holder;
                cardViewHolder2.clickHandler.onCardLongClicked((CardModel) cardViewHolder2.model);
                return;
        }
    }
}
