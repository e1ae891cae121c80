/*
 * Observes the local save of the card started by the save later dialog choice. Completion clears
 * the presenter's dirty and saving flags and closes the screen. Failure clears saving and, while
 * the screen is resumed, also closes it after hiding progress.
 */
package uk.co.lanridor.screen.carddetails;

import app.barcode.CardDetailsViewContract;
import app.logging.AppLogger;
import app.logtree.LogTree;

public final class SaveCardLocallyObserver extends io.reactivex.observers.a_2 {

    public SaveCardLocallyObserver(CardDetailsPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        LogTree log = AppLogger.tree;
        log.tag("p");
        log.log(4, null, "saveCardLocally: onSuccess");
        // Both flags are cleared before finishScreen, so nothing afterwards treats the card as
        // unsaved or in flight.
        this.presenter.dirty = false;
        this.presenter.saving = false;
        ((CardDetailsActivity.CardDetailsView) this.presenter.view).finishScreen();
    }

    @Override
    public final void onError(Throwable e) {
        LogTree log = AppLogger.tree;
        log.tag("p");
        log.log(6, e, "saveCardLocally: onError: ");
        // Cleared on error so a later save attempt is not blocked.
        this.presenter.saving = false;
        CardDetailsViewContract contract = this.presenter.view;

        // When the screen is not resumed, the view is left alone; the saving flag is still reset.
        if (this.presenter.resumed) {
            // backPressed is reset, and then progress is hidden and the screen closes even though
            // the save failed.
            if (this.presenter.backPressed) {
                this.presenter.backPressed = false;

            }
            ((CardDetailsActivity.CardDetailsView) contract).hideProgress();
            ((CardDetailsActivity.CardDetailsView) contract).finishScreen();
        }
    }
    public final CardDetailsPresenter presenter;

}
