/*
 * Concrete binding for the archived conversation row, extending PagerInfoBinding directly.
 * setPager stores the pager and raises bit 0x1, and c0 raises 0x2. X swaps out the bits under the
 * object lock and, when a bit in 0x3 is set, passes the pager's name and the name label to
 * uf.b_2.S. There is no child binding, so a0 checks only this object's bits.
 */
package app.pager;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import forum.ActivityEditForumBinding;

import uk.co.lanridor.R;

public final class PagerNameBinding extends PagerInfoBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices start at 2 here.
    sViewsWithIds.put(R.id.pagerIcon, 2);
    sViewsWithIds.put(R.id.view, 3);
  }

  // 0x1: pager changed, 0x2: everything invalidated
  public long mDirtyFlags;

  /** The view without an id that the layout tags; the binder mapper clears its tag. */
  public final View boundView;

  public PagerNameBinding(l5.b_2 bindingComponent, View root, TextView pagerName, View pagerIcon) {
    super(bindingComponent, root, pagerName, pagerIcon);
    // Same TextView as the inherited pagerName field.
    this.boundView = pagerName;
  }

  @Override
  public void X() {
    long dirtyFlags = 0;
    // Copying and zeroing under one lock keeps a bit raised by a concurrent setPager for the next
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActivityEditForumBinding pager = mPager;
    java.lang.String pagerName = null;

    // 0x3 is 0x1 | 0x2; for example, flags 0x1 after setPager give 0x1 & 0x3 = 1, so the label is
    // rebound. A null pager passes a null name.
    if ((dirtyFlags & 0x3L) != 0) {
      if (pager != null) {
        pagerName = pager.name;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      uf.b_2.S(this.pagerName, pagerName);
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
      // Replaces any pending 0x1; 0x2 alone still triggers the rebind in X.
      mDirtyFlags = 0x2L;
    }
    f0();
  }

  @Override
  public boolean h0(Object object) {
    // Returns false for any argument; the pager is set through setPager instead.
    return false;
  }

  @Override
  public void setPager(ActivityEditForumBinding pager) {
    // Stored before the bit is raised under the lock, so the X pass that takes the bit reads this
    // pager.
    this.mPager = pager;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    y();
    f0();
  }
}
