/*
 * Concrete list-screen binding with no bound data. sViewsWithIds gives eleven view ids the indices
 * 1 to 11. The overridden methods handle one dirty bit: c0 sets it and calls f0, a0 returns true
 * while it is nonzero and X zeroes it without writing to any view.
 */
package app.pager;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import l5.b_2;

import uk.co.lanridor.R;

public final class PagerListBindingImpl extends PagerListBinding {

  /**
   * Shared by all instances and filled in the static block before the first constructor runs.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Eleven entries with indices 1 to 11, each used once; the keys mix snake_case ids such as
    // progress_bar with camelCase ids such as pagerInfo.
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.pagerInfo, 2);
    sViewsWithIds.put(R.id.pagerIcon, 3);
    sViewsWithIds.put(R.id.pagerName, 4);
    sViewsWithIds.put(R.id.claimHint, 5);
    sViewsWithIds.put(R.id.claimHintTV, 6);
    sViewsWithIds.put(R.id.swipe_fresh_layout, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.title, 10);
    sViewsWithIds.put(R.id.top_no_network_label, 11);
  }

  /**
   * Zero when clean; c0 stores 0x1.
   */
  public long mDirtyFlags;

  public PagerListBindingImpl(b_2 bindingComponent, View root, ConstraintLayout claimHint,
      ConstraintLayout pagerInfo, TextView claimHintTV, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, TextView topNoNetworkLabel) {
    super(bindingComponent, root, claimHint, pagerInfo, claimHintTV, progressBar, recyclerView, swipeRefresh,
        topNoNetworkLabel);
  }

  /**
   * Only clears the flag under the lock, because there is no variable whose value could be written
   * to the views.
   */
  @Override
  public void X() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean a0() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void c0() {
    synchronized (this) {
      // A plain assignment; with a single bit in use it equals an OR.
      mDirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public boolean h0(Object object) {
    return true;
  }
}
