/*
 * Binds a SearchResultViewState to the row using two dirty bits. Bit 0x1 marks a new item from
 * setItem, and bit 0x2 marks a full refresh from c0. X takes and clears the bits under the object
 * lock. If either bit was set, it copies the name, title, display text and both visibilities into
 * the status, remove and view widgets. a0 reports whether a pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import search.model.SearchResultViewState;
import uk.co.lanridor.R;

public final class ItemStatusBindingImpl extends ItemStatusBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps five child view ids to the indices 4 through 8.
    sViewsWithIds.put(R.id.enable, 4);
    sViewsWithIds.put(R.id.status, 5);
    sViewsWithIds.put(R.id.remove, 6);
    sViewsWithIds.put(R.id.view, 7);
    sViewsWithIds.put(R.id.barrier, 8);
  }

  // dirty flag
  public long mDirtyFlags;

  public ItemStatusBindingImpl(l5.b_2 bindingComponent, View root,
      View enable, TextView status, TextView remove, ImageButton add, TextView view, ImageView icon,
      View barrier) {
    super(bindingComponent, root, enable, status, remove, add, view, icon, barrier);
  }

  @Override
  public final void c0() {
    synchronized(this) {
      // This is the full-refresh bit. Because X tests the mask 0x3, this bit alone rebinds every
      // view, just as a new item does.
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
    // The generic setter accepts no variable; the item has to come through setItem.
    return false;
  }

  @Override
  public final void setItem(SearchResultViewState Item) {
    // The field is written before the locked flag update. X reads mItem only after taking the same
    // lock, so it sees this value.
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
      // The bits are copied and reset under the lock. A setItem that arrives while binding is
      // under way then raises bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These are the values used when the item is null: null strings, and visibility 0, which is
    // View.VISIBLE.
    int itemDisplayVisibility = 0;
    int itemTitleVisibility = 0;
    java.lang.String itemDisplayText = null;
    java.lang.String itemName = null;
    java.lang.String itemTitle = null;
    SearchResultViewState item = mItem;

    // After setItem the flags are 0x1, and 0x1 & 0x3 = 1, so the item is read. After c0 alone the
    // flags are 0x2, and 0x2 & 0x3 = 2, which gives the same outcome.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
          itemDisplayVisibility = item.displayVisibility;
          itemTitleVisibility = item.titleVisibility;
          itemDisplayText = item.displayText;
          itemName = item.name;
          itemTitle = item.title;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      uf.b_2.S(this.status, itemName);
      uf.b_2.S(this.remove, itemTitle);
      // The remove widget takes titleVisibility and the view widget takes displayVisibility. The
      // status widget gets text only.
      this.remove.setVisibility(itemTitleVisibility);
      uf.b_2.S(this.view, itemDisplayText);
      this.view.setVisibility(itemDisplayVisibility);
    }
  }
}
