/*
 * Concrete list-screen binding that carries no bound data. sViewsWithIds pairs each of four view
 * ids with a small index. The overridden methods keep a single dirty bit: c0 raises it, a0 reports
 * it and X clears it without writing to any view.
 */
package app.pager;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixtalia.core.presentation.view.EmptyView;

import l5.b_2;

import uk.co.lanridor.R;

public final class ListScreenBindingImpl extends ListScreenBinding {

  /**
   * Static table shared by all instances and keyed by R.id value; the static block fills it before
   * any constructor can run, with indices 1 to 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.loading, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.emptyView, 4);
  }

  /**
   * Zero means nothing pending; c0 stores 0x1, and a0 treats any nonzero value the same way.
   */
  public long mDirtyFlags;

  public ListScreenBindingImpl(b_2 bindingComponent, View root, EmptyView emptyView, ProgressBar loading,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    super(bindingComponent, root, emptyView, loading, recyclerView, toolbar);
  }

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
      mDirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public boolean h0(Object object) {
    return true;
  }
}
