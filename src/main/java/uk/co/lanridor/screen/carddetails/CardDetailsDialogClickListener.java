/*
 * Runs the choice made in one of the card details dialogs against the shared presenter and its
 * view. The branch is picked by the integer action given at construction: actions 0 and 1 delete
 * the card, 2 saves through the presenter, 3 leaves without saving, 4 saves the card locally, and
 * any other value falls back to the presenter's back handling. Every branch dismisses the dialog
 * afterwards. The presenter's dirty and saving flags gate both save branches.
 */
package uk.co.lanridor.screen.carddetails;

import android.content.DialogInterface;

import com.ixtalia.api.common.model.card.CardModel;

import app.barcode.CardDetailsViewContract;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Completable;
import app.schedulers.IoSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CardDetailsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick; the tapped button (which) is not consulted, so each button
     * needs its own listener instance.
     */
    public final int action;
    public final CardDetailsActivity.CardDetailsView view;

    public CardDetailsDialogClickListener(CardDetailsActivity.CardDetailsView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                this.view.presenter.deleteCard();

                dialog.dismiss();

                break;
            case 1:
                // Action 1 performs the same delete as action 0.
                this.view.presenter.deleteCard();

                dialog.dismiss();

                break;
            case 2: {
                CardDetailsPresenter presenter = this.view.presenter;
                // With no unsaved edits there is nothing to save, so the screen simply closes; if
                // a save is already running, the tap only dismisses the dialog.
                if (!presenter.dirty) {
                    ((CardDetailsActivity.CardDetailsView) presenter.view).finishScreen();
                } else if (!presenter.saving) {
                    presenter.saveCard();
                }

                dialog.dismiss();

                break;
            }
            case 3:
                this.view.finishScreen();

                dialog.dismiss();

                break;
            case 4: {
                CardDetailsPresenter presenter = this.view.presenter;
                CardDetailsViewContract contract = presenter.view;
                CardModel card = presenter.card;
                // A null or non-editable card cannot be saved, so the else branch closes the
                // screen without saving.
                if (card != null && card.getEditable()) {
                    if (!presenter.dirty) {
                        ((CardDetailsActivity.CardDetailsView) contract).finishScreen();
                    } else if (!presenter.saving) {
                        ((CardDetailsActivity.CardDetailsView) contract).showProgress();

                        // Set before subscribing, so a second tap while the save runs falls into
                        // the saving check and starts nothing.
                        presenter.saving = true;

                        CompositeDisposable disposables = presenter.disposables;
                        Completable saveTask = presenter.saveCardLocalUseCase.run(presenter.card);
                        // The local save runs on the IO scheduler and its result is delivered on
                        // the main thread, where SaveCardLocallyObserver touches the view.
                        Completable scheduledTask = saveTask.subscribeOn(IoSchedulers.io).observeOn(AndroidSchedulers.mainThread());
                        SaveCardLocallyObserver observer = new SaveCardLocallyObserver(presenter);
                        scheduledTask.subscribe(observer);
                        // Added to the presenter's composite, so disposing that composite cancels
                        // the pending save.
                        disposables.add(observer);
                    }
                } else {
                    ((CardDetailsActivity.CardDetailsView) contract).finishScreen();
                }

                dialog.dismiss();

                break;
            }
            default:
                // Reached for action 5, which UpdateCardObserver attaches to its Retry button.
                this.view.presenter.onBackPressed();

                dialog.dismiss();

                return;
        }

    }
}
