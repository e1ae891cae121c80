package uk.co.lanridor.screen.home.bottombar;

/**
 * Runs when the agreement popup is accepted: the presenter records the acceptance and handles the
 * launch extras, which the agreement path held back.
 */
public final class PopupDialogListener implements Runnable {

    public final HomeBottomBarActivity.HomeView view;

    public PopupDialogListener(HomeBottomBarActivity.HomeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.presenter.handleExtras(view.activity.getIntent().getExtras(), true);
    }
}
