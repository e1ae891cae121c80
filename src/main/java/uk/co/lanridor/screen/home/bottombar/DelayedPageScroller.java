/*
 * Runnable posted to the home view's handler; when it runs, it calls presenter.openTeam with its
 * stored long and false. TeamInviteResultHandler passes the joined team's id as that long.
 */
package uk.co.lanridor.screen.home.bottombar;

public final class DelayedPageScroller implements Runnable {

    public final HomeBottomBarActivity.HomeView view;

    public final long delayMillis;

    public DelayedPageScroller(HomeBottomBarActivity.HomeView view, long delayMillis) {
        this.view = view;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        view.presenter.openTeam(delayMillis, false);
    }
}
