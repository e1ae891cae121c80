/*
 * Binds one inbound conversation row from a PagerItem. setPager stores the item and raises 0x2,
 * and c0 raises 0x4. X swaps the bits out under the lock and, when either is set, hands the item's
 * name and the label to uf.b_2.S. The included counter binding is kept in step: a0 also asks it,
 * c0 also invalidates it, and X calls its Y at the end of each pass.
 */
package app.pager;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import model.PagerItem;

import chat.ChatBubbleBinding;

import uk.co.lanridor.R;

public final class PagerCounterBindingImpl extends PagerCounterBinding {

  public static final i30.b_2 sIncludes = new i30.b_2(5);

  public static final SparseIntArray sViewsWithIds;

  static {
    // the unread counter layout is included at index 2
    String[] includedLayouts =  new String[]{"view_unread_counter"};
    sIncludes.Q(0, new int[]{2}, new int[]{R.layout.view_unread_counter}, includedLayouts);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pagerIcon, 3);
    sViewsWithIds.put(R.id.view, 4);
  }

  // 0x2: pager changed, 0x4: everything invalidated
  public long mDirtyFlags;

  /** The view without an id that the layout tags; the binder mapper clears its tag. */
  public final View boundView;

  public PagerCounterBindingImpl(l5.b_2 bindingComponent, View root, ChatBubbleBinding unreadCounter,
      TextView pagerName, View pagerIcon) {
    super(bindingComponent, root, unreadCounter, pagerName, pagerIcon);
    // Same TextView as the inherited pagerName field.
    this.boundView = pagerName;
  }

  @Override
  public void X() {
    long dirtyFlags = 0;
    // Reading and zeroing together under the lock keeps a concurrent setPager bit for the
    // following pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PagerItem pager = mPager;
    java.lang.String pagerName = null;

    // 0x6 covers both setPager (0x2) and c0 (0x4); after c0, flags 0x4 give 0x4 & 0x6 = 4, so the
    // name is rebound. If the item is null, null is passed through.
    if ((dirtyFlags & 0x6L) != 0) {
      if (pager != null) {
        pagerName = pager.name;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      uf.b_2.S(this.pagerName, pagerName);
    }
    // Called whether or not this row's bits were set.
    this.unreadCounter.Y();
  }

  @Override
  public boolean a0() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counter makes the whole row report pending.
    if (unreadCounter.a0()) {
      return true;
    }
    return false;
  }

  @Override
  public void c0() {
    synchronized (this) {
      // Overwrites any earlier 0x2, which is harmless because 0x4 also triggers the name branch.
      mDirtyFlags = 0x4L;
    }
    unreadCounter.c0();
    f0();
  }

  @Override
  public boolean h0(Object object) {
    // False for any argument.
    return false;
  }

  @Override
  public void setPager(PagerItem pager) {
    // Stored before the bit is raised, so the next X pass reads the new item.
    this.mPager = pager;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    y();
    f0();
  }
}
