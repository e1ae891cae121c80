/*
 * Reacts to a button of the dialog that CardUpdateObserver shows for a card with no tasks left.
 * Mode 0 (discard) asks the presenter's delete use case to remove the card. Any other mode (keep)
 * saves the card with a placeholder string as its title. Each path calls onSent on the list
 * fragment, passes the use case result to an observer that reports back through the presenter, and
 * dismisses the dialog.
 */
package app.cards2;

import android.content.DialogInterface;

import com.ixtalia.api.common.model.card.CardModel;

import uk.co.lanridor.R;
import uk.co.lanridor.common.recycler.BaseListFragment;

import zp.t_2;

public final class CardDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final CardsListFragment fragment;
    public final CardModel card;

    public CardDialogClickListener(CardsListFragment fragment, CardModel card, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // mode 0 deletes the card, any other mode keeps it with a placeholder title
        switch (mode) {
            case 0: {
                CardsListPresenter presenter = fragment.cardsListPresenter;
                ((BaseListFragment) presenter.callback).onSent();
                cq.a_2 subscriptions = presenter.subscriptions;
                // On success, CardOperationObserver mode 0 posts a CardListChangeRunnable that
                // takes the returned card out of both lists.
                t_2<CardModel> single = presenter.deleteCardUseCase.run(Long.valueOf(card.getId()));
                t_2 scheduled = single.h(wq.e_2.c).d(bq.b_2.a());
                CardOperationObserver observer = new CardOperationObserver(presenter, 0);
                scheduled.f(observer);
                subscriptions.a(observer);
                dialog.dismiss();
                return;
            }
            default: {
                String placeholderTitle = fragment.getString(R.string.card_placeholder_title);
                CardsListPresenter presenter = fragment.cardsListPresenter;
                // The title is set on a new CardModel built from card rather than on card itself,
                // and CardUpdateObserver keeps card so that its onError can post it back to the
                // list.
                CardModel updatedCard = new CardModel(card);
                updatedCard.setTitle(placeholderTitle);
                cq.a_2 subscriptions = presenter.subscriptions;
                t_2<CardModel> single = presenter.updateCardUseCase.run(updatedCard);
                t_2 scheduled = single.h(wq.e_2.c).d(bq.b_2.a());
                CardUpdateObserver observer = new CardUpdateObserver(presenter, card, 0);
                scheduled.f(observer);
                subscriptions.a(observer);
                dialog.dismiss();
                return;
            }
        }
    }
}
