/*
 * Receives completion of the undo request (mode 0) or of the patient-notes update (any other mode)
 * that CardsListPresenter starts. Either kind reloads the list on completion. An undo error is
 * logged and shown with onLoadError, while a notes error just reloads the list.
 */
package app.cards2;

import uk.co.lanridor.common.recycler.BaseListFragment;

public final class UndoObserver extends io.reactivex.observers.a_2 {

    public final int mode;
    public final CardsListPresenter presenter;

    public UndoObserver(CardsListPresenter presenter, int mode) {
        super(0);
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        // mode 0 follows an undo, any other mode a patient notes update
        switch (mode) {
            case 0: {
                gm.b_2 logger = q20.a_2.a;
                logger.d("j");
                logger.b(3, null, "undoClicked: onComplete:");
                presenter.refresh();
                break;
            }
            default:
                presenter.refresh();
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (mode) {
            case 0: {
                gm.b_2 logger = q20.a_2.a;
                logger.d("j");
                logger.b(6, e, "undoClicked: onError:");
                ((BaseListFragment) presenter.callback).onLoadStarted();
                ((CardsListFragment) presenter.callback).onLoadError(e);
                break;
            }
            // A failed notes update is not shown to the user; the list is reloaded just as on
            // success.
            default:
                presenter.refresh();
                break;
        }
    }
}
