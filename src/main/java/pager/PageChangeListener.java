/*
 * Forwards a ViewPager's page selections to the directory screen, while scroll progress and
 * scroll-state changes are ignored.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

import uk.co.lanridor.screen.directory.SelectUserFromDirectoryActivity;

/** Hands a pager's page selection to its screen; kind 0: the directory screen's onPageSelected. */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object target;

    public PageChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Casts target without reading kind, so target must be a SelectUserFromDirectoryActivity or a
     * ClassCastException is thrown on the first selection.
     */
    @Override
    public void onPageSelected(int position) {
        ((SelectUserFromDirectoryActivity) target).onPageSelected(position);
    }

    /**
     * State changes are dropped, so nothing reacts when a drag settles.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
