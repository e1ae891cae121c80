/*
 * One scroll callback whose behaviour depends on type, and target must be of the matching class.
 * Type 0 asks a list fragment's presenter for the next page once the last loaded row is visible.
 * Type 1 recomputes a scrollbar decoration's thumb sizes and visibility state. Type 2 clears a
 * range listener when dragging starts. Any other type does nothing.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import listview.ScrollCallback;
import listview.ScrollbarDecoration;

import app.chat.ListLoadingPresenter;

import app.chat.ui.RangeListener;

import uk.co.lanridor.common.recycler.BaseListFragment;

public final class ScrollListener extends ScrollCallback {
    public final int type;
    public final Object target;

    public ScrollListener(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(int newState) {
        switch (this.type) {
            case 2:
                // Clears the range only when dragging starts. Other states do nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ((RangeListener) this.target).onRangeCleared();
                }
                break;
            default:
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean shouldFetch;
        switch (this.type) {
            case 0:
                BaseListFragment baseListFragment = (BaseListFragment) this.target;
                // Loads only while scrolling down, when the last loaded row is visible and
                // pageIndex is still larger than the number of models loaded.
                if (dy > 0 && baseListFragment.layoutManager.findLastVisibleItemPosition() == baseListFragment.adapter.models.size() - 1 && baseListFragment.pageIndex > baseListFragment.adapter.models.size()) {
                    // The next page skips every row already loaded; with 20 models, loadItems(20)
                    // is called.
                    int skip = baseListFragment.adapter.models.size();
                    ListLoadingPresenter listLoadingPresenter = (ListLoadingPresenter) baseListFragment.getPresenter();
                    // Nothing is requested while the presenter is refreshing, so a load already
                    // running is not repeated.
                    if (!listLoadingPresenter.getRefreshing()) {
                        listLoadingPresenter.getView().showLoading();
                        listLoadingPresenter.loadItems(skip);
                    }
                }
                break;
            case 1:
                ScrollbarDecoration scrollbar = (ScrollbarDecoration) this.target;
                int xOffset = recyclerView.computeHorizontalScrollOffset();
                int yOffset = recyclerView.computeVerticalScrollOffset();
                int size = scrollbar.minimumRange;
                int verticalRange = scrollbar.recyclerView.computeVerticalScrollRange();
                int x = scrollbar.viewHeight;
                // A vertical thumb is needed only when the content is taller than the view and the
                // view is at least minimumRange high.
                scrollbar.verticalNeeded = verticalRange - x > 0 && x >= size;
                int horizontalRange = scrollbar.recyclerView.computeHorizontalScrollRange();
                int y = scrollbar.viewWidth;
                // shouldFetch holds whether the horizontal thumb is needed, by the same rule
                // applied to widths.
                if (horizontalRange - y > 0 && y >= size) {
                    shouldFetch = true;
                } else {
                    shouldFetch = false;
                }
                scrollbar.horizontalNeeded = shouldFetch;
                boolean visible = scrollbar.verticalNeeded;
                // When neither thumb is needed, state is reset to 0, and only if it is not already
                // 0.
                if (!visible && !shouldFetch) {
                    if (scrollbar.state != 0) {
                        scrollbar.setState(0);
                    }
                    break;
                } else {
                    if (visible) {
                        // The center is the view height scaled by the offset plus half the view;
                        // with height 1000, range 4000 and offset 1500, it is 1000*2000/4000 =
                        // 500, and the thumb height is min(1000, 1000000/4000) = 250.
                        scrollbar.verticalThumbCenter = (int) ((x * (yOffset + (x / 2.0f))) / verticalRange);
                        scrollbar.verticalThumbHeight = Math.min(x, (x * x) / verticalRange);
                    }
                    if (scrollbar.horizontalNeeded) {
                        scrollbar.horizontalThumbCenter = (int) ((y * (xOffset + (y / 2.0f))) / horizontalRange);
                        scrollbar.horizontalThumbWidth = Math.min(y, (y * y) / horizontalRange);
                    }
                    int state = scrollbar.state;
                    // State 1 is set only from states 0 or 1; any other state is left unchanged.
                    if (state == 0 || state == 1) {
                        scrollbar.setState(1);
                    }
                }
                break;
            default:
                break;
        }
    }
}
