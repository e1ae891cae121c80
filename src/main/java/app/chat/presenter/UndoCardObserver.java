/*
 * RxJava completable observer shared by three screens. Each callback routes by which reference is
 * set, checked in a fixed order: the advice details presenter, then the cards list presenter, then
 * the chat presenter chosen by mode. The chat constructor leaves both other references null, so
 * its observers always reach the mode switch.
 */
package app.chat.presenter;

import app.multi.MultiModeHandler;
import app.presenter.ProgressTracker;
import io.reactivex.observers.DisposableCompletableObserver;
import logger.Logger;
import logs.Logs;
import logtree.LogTree;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity;

public final class UndoCardObserver extends DisposableCompletableObserver {
    public final int mode;
    public final ChatFragmentPresenter presenter;

    public UndoCardObserver(ChatFragmentPresenter chatFragmentPresenter, int mode) {
        this.mode = mode;
        this.presenter = chatFragmentPresenter;
    }

    /** The cards list screen's undo of a card reassignment (mode 0): only its progress is shown. */
    public ProgressTracker cardsListPresenter;

    /**
     * Leaves presenter null, so with a non-null cardsListPresenter both callbacks return from the
     * cards list branch before the mode switch.
     */
    public UndoCardObserver(int mode, ProgressTracker cardsListPresenter) {
        this.mode = mode;
        this.presenter = null;
        this.cardsListPresenter = cardsListPresenter;
    }

    /** The archived advice details screen's undo of an assignment (mode 2): progress, then the error if any. */
    public ixnevio.ArchivedAdvicePresenter adviceDetailsPresenter;

    public UndoCardObserver(int mode, ixnevio.ArchivedAdvicePresenter adviceDetailsPresenter) {
        this.mode = mode;
        this.presenter = null;
        this.adviceDetailsPresenter = adviceDetailsPresenter;
    }

    @Override
    public final void onComplete() {
        if (this.adviceDetailsPresenter != null) {
            this.adviceDetailsPresenter.view.hideProgress();
            return;
        }
        if (this.cardsListPresenter != null) {
            Logger.debug("CardsListActivityPres", "undoCardReassignmentClicked: onComplete:");
            this.cardsListPresenter.hideProgress();
            return;
        }
        // Chat mode 0 only hides loading; any other mode also calls onOperationCompleted on the
        // view.
        switch (this.mode) {
            case 0:
                Logger.debug("ChatFragmentPresenter", "undoCardReassignmentClicked: onComplete:");
                this.presenter.view.hideLoading();
                return;
            default: {
                ChatFragmentPresenter chatFragmentPresenter = this.presenter;
                chatFragmentPresenter.view.hideLoading();
                chatFragmentPresenter.view.onOperationCompleted();
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (this.adviceDetailsPresenter != null) {
            this.adviceDetailsPresenter.view.hideProgress();
            this.adviceDetailsPresenter.view.showError(th);
            return;
        }
        if (this.cardsListPresenter != null) {
            LogTree tree = Logs.tree;
            tree.tag("CardsListActivityPres");
            tree.log(6, th, "undoCardReassignmentClicked: onError:");
            this.cardsListPresenter.hideProgress();
            // The cards list view must be a MultiModeHandler whose activity is a
            // CardsListActivity, or these casts throw ClassCastException; the snackbar is attached
            // to that activity's container.
            CardsListActivity activity = (CardsListActivity) ((MultiModeHandler) this.cardsListPresenter.getView()).activity;
            ErrorHelper.showErrorSnackbar("CardsListActivity", activity.viewBinding.container, activity, th);
            return;
        }
        // Both chat modes hide loading and pass the error to the view; only mode 0 logs it first.
        switch (this.mode) {
            case 0: {
                LogTree tree = Logs.tree;
                tree.tag("ChatFragmentPresenter");
                tree.log(6, th, "undoCardReassignmentClicked: onError:");
                ChatFragmentPresenter chatFragmentPresenter = this.presenter;
                chatFragmentPresenter.view.hideLoading();
                chatFragmentPresenter.view.handleError(th);
                return;
            }
            default: {
                ChatFragmentPresenter chatFragmentPresenter2 = this.presenter;
                chatFragmentPresenter2.view.hideLoading();
                chatFragmentPresenter2.view.handleError(th);
                return;
            }
        }
    }
}
