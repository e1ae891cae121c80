/*
 * Shows a RuntimeInfo item's name in the title view and its detail in the subtitle view. setItem
 * sets dirty bit 0x1 and c0 sets bit 0x2. X copies and clears the bits under the lock, then
 * rebinds both texts when either bit is set. It passes null strings when no item is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import diagnostics.RuntimeInfo;
import uk.co.lanridor.R;

public final class PageItemBindingImpl extends PageItemBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pagerIcon, 3);
    sViewsWithIds.put(R.id.view, 4);
  }

  // dirty flag
  public long mDirtyFlags;

  public PageItemBindingImpl(l5.b_2 bindingComponent, View root,
      TextView title, TextView subtitle, View divider) {
    super(bindingComponent, root, title, subtitle, divider);
  }

  @Override
  public final void c0() {
    synchronized(this) {
      // This is the full-refresh bit, which X's 0x3 mask also catches.
      mDirtyFlags = 0x2L;
    }
    f0();
  }

  @Override
  public final boolean a0() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean h0(Object variable) {
    return false;
  }

  @Override
  public final void setItem(RuntimeInfo Item) {
    // The field is written before the locked flag update, so X, which reads mItem after acquiring
    // the same lock, sees this value.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    y();
    f0();
  }

  @Override
  public final void X() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and resetting the bits under the lock keeps a concurrent setItem for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDetail = null;
    java.lang.String itemName = null;
    RuntimeInfo item = mItem;

    // With flags 0x2 from c0 and no item yet, this block is skipped and both views receive null
    // below.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
          itemDetail = item.detail;
          itemName = item.name;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      uf.b_2.S(this.title, itemName);
      uf.b_2.S(this.subtitle, itemDetail);
    }
  }
}
