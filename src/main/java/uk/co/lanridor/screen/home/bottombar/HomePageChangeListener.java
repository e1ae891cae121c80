/*
 * Forwards only page selections from the view pager to the home view; scroll progress and scroll
 * state changes are ignored.
 */
package uk.co.lanridor.screen.home.bottombar;

public final class HomePageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    public final HomeBottomBarActivity.HomeView view;

    public HomePageChangeListener(HomeBottomBarActivity.HomeView view) {
        this.view = view;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Receives setCurrentItem calls from HomeNavigationListener as well as swipes, whenever
        // the page actually changes.
        view.onPageSelected(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
