/*
 * Handles the buttons of the dialog that CardUpdateObserver shows for a card left with no tasks,
 * title or subtitle. Each choice starts a request through one of the presenter's use cases,
 * registers its observer in the presenter's subscriptions and dismisses the dialog. Results come
 * back through CallbackObserver or CardUpdateObserver.
 */
package cards;

import android.content.DialogInterface;

import com.ixtalia.api.common.model.card.CardModel;

import app.logout.CallbackObserver;

import uk.co.lanridor.R;

import zp.t_2;

public final class CardDialogClickListener implements DialogInterface.OnClickListener {

    // 0 deletes the card; any other mode keeps it with a placeholder title
    public final int mode;

    public final CardsListFragment fragment;
    public final CardModel model;

    public CardDialogClickListener(CardsListFragment fragment, CardModel model, int mode) {
        this.mode = mode;

        this.fragment = fragment;
        this.model = model;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // onSent below shows the progress indicator before the delete by card id starts.
                CardsListPresenter presenter = this.fragment.presenter;
                ((CardsListFragment) presenter.view).onSent();
                cq.a_2 subscriptions = presenter.subscriptions;
                t_2<CardModel> deletion = presenter.deleteUseCase.run(model.getId());
                t_2 scheduled = deletion.h(wq.e_2.c).d(bq.b_2.a());
                CallbackObserver observer = new CallbackObserver(4, presenter);
                scheduled.f(observer);
                subscriptions.a(observer);
                dialog.dismiss();
                return;
            }
            default: {
                CardsListFragment fragment = this.fragment;
                String cardTitle = fragment.getString(R.string.card_placeholder_title);
                CardsListPresenter presenter = fragment.presenter;
                CardModel model2 = this.model;
                // The update is sent on a copy that carries the placeholder title, so the card no
                // longer has an empty title; the card itself is left as it is.
                CardModel titledModel = new CardModel(model2);
                titledModel.setTitle(cardTitle);
                cq.a_2 subscriptions = presenter.subscriptions;
                t_2<CardModel> update = presenter.updateUseCase.run(titledModel);
                t_2 scheduled = update.h(wq.e_2.c).d(bq.b_2.a());
                // The observer keeps the original card. On failure that card is posted back to the
                // list unchanged; on success the returned card replaces it.
                CardUpdateObserver observer = new CardUpdateObserver(presenter, model2, 0);
                scheduled.f(observer);
                subscriptions.a(observer);
                dialog.dismiss();
                return;
            }
        }
    }

}
