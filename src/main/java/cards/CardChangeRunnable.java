/*
 * Runs on the fragment's handler thread, posted by updateCardInList. It finds the card by id in
 * the presenter's items and then edits the view's items at that same index. Both lists must
 * therefore hold the same entries in the same order.
 */
package cards;

import com.ixtalia.api.common.model.card.CardModel;

import helpers.ImageFileHelper;

import app.chat.ListLoadingPresenter;

import uk.co.lanridor.common.recycler.BaseListFragment;

public final class CardChangeRunnable implements Runnable {

    // 0 replaces the card in the list; any other mode removes it
    public final int mode;

    public final CardsListFragment fragment;
    public final CardModel model;

    public CardChangeRunnable(CardsListFragment fragment, CardModel model, int mode) {
        this.mode = mode;

        this.fragment = fragment;
        this.model = model;
    }

    @Override public final void run() {
        switch (mode) {
            case 0: {
                ListLoadingPresenter presenter = this.fragment.presenter;
                // An id that is not in the list (-1), for example a card already removed, makes
                // the change a no-op.
                int position = ImageFileHelper.indexOfId(presenter.items, model.getId());
                if (position != -1) {
                    presenter.items.set(position, model);
                    BaseListFragment view = (CardsListFragment) presenter.view;
                    view.items.set(position, model);
                    view.adapter.e(position);
                }
                return;
            }
            default: {
                ListLoadingPresenter presenter = this.fragment.presenter;
                int position = ImageFileHelper.indexOfId(presenter.items, model.getId());
                if (position != -1) {
                    // Removes by index; the adapter call below gets the same index and a count of
                    // 1.
                    presenter.items.remove(position);
                    BaseListFragment view = (CardsListFragment) presenter.view;
                    view.items.remove(position);
                    view.adapter.a.f(position, 1);
                }
                return;
            }
        }
    }

}
