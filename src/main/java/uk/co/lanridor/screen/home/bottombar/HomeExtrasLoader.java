/*
 * Callback that, when invoked, hands the extras of the activity's intent to the presenter's
 * handleIntent with true, then returns null.
 */
package uk.co.lanridor.screen.home.bottombar;

import or.a_2;

public final class HomeExtrasLoader implements a_2 {

    public final HomeBottomBarActivity.HomeView view;

    public HomeExtrasLoader(HomeBottomBarActivity.HomeView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        view.presenter.handleIntent(view.activity.getIntent().getExtras(), true);
        return null;
    }
}
