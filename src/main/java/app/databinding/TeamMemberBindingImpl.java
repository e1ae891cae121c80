/*
 * Binds a NameFieldBinding item to the member row using two dirty bits. Bit 0x1 comes from setItem
 * and bit 0x2 from c0. X copies and clears the bits under the lock. When either bit is set, it
 * writes name, role and email into their text views and applies emailVisibility to the email view.
 * a0 reports any pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import team.NameFieldBinding;
import uk.co.lanridor.R;

public final class TeamMemberBindingImpl extends TeamMemberBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps four child view ids to the indices 4 through 7.
    sViewsWithIds.put(R.id.add, 4);
    sViewsWithIds.put(R.id.remove, 5);
    sViewsWithIds.put(R.id.team_avatar, 6);
    sViewsWithIds.put(R.id.barrier, 7);
  }

  // dirty flag
  public long mDirtyFlags;

  public TeamMemberBindingImpl(l5.b_2 bindingComponent, View root,
      ImageButton add, TextView name, TextView role, TextView email, ImageButton remove,
      ImageView avatar) {
    super(bindingComponent, root, add, name, role, email, remove, avatar);
  }

  @Override
  public final void c0() {
    synchronized(this) {
      // This is the full-refresh bit, which X's 0x3 mask handles like a new item.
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
    // No variable is accepted here; the item goes through setItem.
    return false;
  }

  @Override
  public final void setItem(NameFieldBinding Item) {
    // The field is written before the flag is raised under the lock. X reads mItem after acquiring
    // that lock, so it sees the new item.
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
      // Snapshotting and resetting the bits under the lock keeps an update made during binding for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These are the defaults for a null item: null text, and visibility 0, which is View.VISIBLE
    // for the email view.
    int itemEmailVisibility = 0;
    java.lang.String itemRole = null;
    java.lang.String itemEmail = null;
    java.lang.String itemName = null;
    NameFieldBinding item = mItem;

    if ((dirtyFlags & 0x3L) != 0 && item != null) {
          itemEmailVisibility = item.emailVisibility;
          // Each cast is checked at run time, so a field value that is not a String throws
          // ClassCastException here.
          itemRole = (java.lang.String) item.role;
          itemEmail = (java.lang.String) item.email;
          itemName = (java.lang.String) item.name;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      uf.b_2.S(this.name, itemName);
      uf.b_2.S(this.role, itemRole);
      uf.b_2.S(this.email, itemEmail);
      // Only the email view's visibility depends on the item; name and role get text alone.
      this.email.setVisibility(itemEmailVisibility);
    }
  }
}
