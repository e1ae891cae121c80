/*
 * Applies a card change to the list from a posted runnable. Mode 0 puts the given card in place of
 * the item with the same id, and any other mode removes that item. The change is made at one index
 * in both the presenter's items and the fragment's items, then the adapter is called with that
 * index, so the two lists must hold the same items in the same order.
 */
package app.cards2;

import com.ixtalia.api.common.model.card.CardModel;

import java.util.List;

import helpers.ImageFileHelper;

import uk.co.lanridor.common.recycler.BaseListFragment;

public final class CardListChangeRunnable implements Runnable {

    public final int mode;
    public final CardsListFragment fragment;
    public final CardModel card;

    public CardListChangeRunnable(CardsListFragment fragment, CardModel card, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public final void run() {
        // mode 0 replaces the card in the list, any other mode removes it
        switch (mode) {
            case 0: {
                CardsListPresenter presenter = fragment.cardsListPresenter;
                List list = presenter.items;
                CardModel card = this.card;
                int index = ImageFileHelper.indexOfId(list, card.getId());
                // A card whose id is not in presenter.items leaves both lists and the adapter
                // untouched.
                if (index != -1) {
                    presenter.items.set(index, card);
                    BaseListFragment listFragment = (CardsListFragment) presenter.callback;
                    listFragment.items.set(index, card);
                    listFragment.adapter.e(index);
                }
                return;
            }
            default: {
                CardsListPresenter presenter = fragment.cardsListPresenter;
                int index = ImageFileHelper.indexOfId(presenter.items, this.card.getId());
                if (index != -1) {
                    presenter.items.remove(index);
                    BaseListFragment listFragment = (CardsListFragment) presenter.callback;
                    listFragment.items.remove(index);
                    listFragment.adapter.a.f(index, 1);
                }
                return;
            }
        }
    }
}
