/*
 * Looks up the home view's widgets in the inflated layout, assigns them to the target's fields and
 * registers a page-change listener on the pager. Views needing a concrete type are cast after the
 * lookup, while plain View fields take the found view as is. unbind clears those fields and
 * removes the same listener instance, and it works only once, because it nulls homeView first.
 */
package uk.co.lanridor.screen.home.bottombar;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import uk.co.lanridor.R;
import uk.co.lanridor.common.pager.SwipeDisabledViewPager;

public class HomeBottomBarActivity$HomeView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null as "already unbound".
     */
    public HomeBottomBarActivity.HomeView homeView;
    /**
     * Kept with the listener so that unbind removes exactly the listener that was added, from the
     * same view.
     */
    public View viewPagerView;
    public HomePageChangeListener pageChangeListener;

    public HomeBottomBarActivity$HomeView_ViewBinding(HomeBottomBarActivity.HomeView target, View source) {
        this.homeView = target;

        target.bottomNavigationView = binding.BindingUtils.castView(
                binding.BindingUtils.findRequiredView(source, R.id.bottomNavigationView, "field 'bottomNavigationView'"),
                R.id.bottomNavigationView,
                "field 'bottomNavigationView'",
                BottomNavigationView.class);

        // One lookup serves both the viewPager field and the page-change listener, so the view is
        // fetched once and reused.
        View view = binding.BindingUtils.findRequiredView(source, R.id.viewpager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = binding.BindingUtils.castView(view, R.id.viewpager, "field 'viewPager'", SwipeDisabledViewPager.class);
        viewPagerView = view;
        pageChangeListener = new HomePageChangeListener(target);
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);

        target.coordinatorViewPagerContainer = binding.BindingUtils.findRequiredView(source, R.id.coordinatorViewPagerContainer, "field 'coordinatorViewPagerContainer'");
        target.progressBar = binding.BindingUtils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.overlay = binding.BindingUtils.findRequiredView(source, R.id.disabledOverlay, "field 'overlay'");
    }

    @Override
    public final void unbind() {
        var view = homeView;
        // A second unbind throws rather than doing nothing.
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            homeView = null;
            view.bottomNavigationView = null;
            view.viewPager = null;
            view.coordinatorViewPagerContainer = null;
            view.progressBar = null;
            view.overlay = null;

            ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
            viewPagerView = null;
        }
    }
}
