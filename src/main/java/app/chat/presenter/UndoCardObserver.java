package app.chat.presenter;

import io.reactivex.observers.DisposableCompletableObserver;
import logger.Logger;
import logs.Logs;
import logtree.LogTree;

/**
 * One completion observer serves two operations. Mode 0 is the card reassignment undo; any other
 * mode reports onOperationCompleted to the view.
 */
public final class UndoCardObserver extends DisposableCompletableObserver {
    public final int mode;
    public final ChatFragmentPresenter presenter;

    public UndoCardObserver(ChatFragmentPresenter chatFragmentPresenter, int mode) {
        this.mode = mode;
        this.presenter = chatFragmentPresenter;
    }

    @Override
    public final void onComplete() {
        // Both modes hide loading first. view is not null-checked, so it must still be attached
        // when this runs.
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
        // Errors take the same path in both modes, except that mode 0 also logs the throwable
        // before handing it to the view.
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
