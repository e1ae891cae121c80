/*
 * Binds the archive history row. setPager stores the item and raises 0x1, and c0 raises 0x2. X
 * swaps out the bits under the lock and, if either was set, passes the item's name and the
 * goToHistory view to uf.b_2.S. No child binding is involved, so a0 looks only at this object's
 * bits.
 */
package app.pager;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import model.PagerItem;

import uk.co.lanridor.R;

public final class PagerHistoryBindingImpl extends PagerHistoryBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices start at 2 here.
    sViewsWithIds.put(R.id.goToHistory, 2);
    sViewsWithIds.put(R.id.historyIcon, 3);
  }

  // 0x1: pager changed, 0x2: everything invalidated
  public long mDirtyFlags;

  /** The view without an id that the layout tags; the binder mapper clears its tag. */
  public final View boundView;

  public PagerHistoryBindingImpl(l5.b_2 bindingComponent, View root, TextView goToHistory) {
    super(bindingComponent, root, goToHistory);
    // Same TextView as the inherited goToHistory field.
    this.boundView = goToHistory;
  }

  @Override
  public void X() {
    long dirtyFlags = 0;
    // Copy and clear happen in one locked step, so a bit raised by a later setPager survives for
    // the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PagerItem pager = mPager;
    java.lang.String pagerName = null;

    // 0x3 is 0x1 | 0x2; for example, flags 0x1 after setPager give 0x1 & 0x3 = 1, so the name is
    // rebound. A null item leaves the name null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (pager != null) {
        pagerName = pager.name;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      uf.b_2.S(this.goToHistory, pagerName);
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
      // Assigns 0x2, replacing any 0x1; 0x2 alone still selects the rebind branch in X.
      mDirtyFlags = 0x2L;
    }
    f0();
  }

  @Override
  public boolean h0(Object object) {
    // Returns false for any argument.
    return false;
  }

  @Override
  public void setPager(PagerItem pager) {
    // Written before the bit is raised, so an X pass that sees the bit reads this item.
    this.mPager = pager;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    y();
    f0();
  }
}
