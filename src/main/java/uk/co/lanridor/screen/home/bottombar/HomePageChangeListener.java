package uk.co.lanridor.screen.home.bottombar;

public final class HomePageChangeListener implements z9.e_2 {

    public final HomeBottomBarActivity.HomeView view;

    public HomePageChangeListener(HomeBottomBarActivity.HomeView view) {
        this.view = view;
    }

    @Override
    public final void a(int position) {
    }

    @Override
    public final void b(int position) {
        // Only page selection is forwarded to the view; the other two callbacks do nothing.
        view.onPageSelected(position);
    }

    @Override
    public final void c(int position, float positionOffset) {
    }
}
