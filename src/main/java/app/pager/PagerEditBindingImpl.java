/*
 * Concrete edit-form binding with no bound data. sViewsWithIds pairs nine view ids with the
 * indices 1 to 9. The overridden methods track a single dirty bit: c0 sets it to 0x1, a0 returns
 * true while it is nonzero and X zeroes it without touching the views.
 */
package app.pager;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import l5.b_2;

import uk.co.lanridor.R;

public final class PagerEditBindingImpl extends PagerEditBinding {

  /**
   * Filled once in the static block, before any instance is built, and shared by all instances.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading, 1);
    sViewsWithIds.put(R.id.pagerDescriptionDivider, 2);
    sViewsWithIds.put(R.id.pagerNameDivider, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    // Indices run 1 to 9 with no repeats; this map also holds ids, such as create, for which
    // PagerEditBinding keeps no field.
    sViewsWithIds.put(R.id.create, 5);
    sViewsWithIds.put(R.id.pagerName, 6);
    sViewsWithIds.put(R.id.pagerDescription, 7);
    sViewsWithIds.put(R.id.pagerDescriptionTV, 8);
    sViewsWithIds.put(R.id.pagerNameTV, 9);
  }

  /**
   * Nonzero means pending; only c0 sets it, to 0x1.
   */
  public long mDirtyFlags;

  public PagerEditBindingImpl(b_2 bindingComponent, View root, TextView pagerNameTV, ProgressBar loading,
      TextInputEditText pagerDescription, View pagerDescriptionDivider, TextInputEditText pagerName,
      View pagerNameDivider, MaterialToolbar toolbar) {
    super(bindingComponent, root, pagerNameTV, loading, pagerDescription, pagerDescriptionDivider, pagerName,
        pagerNameDivider, toolbar);
  }

  @Override
  public void X() {
    // Zeroing under the lock keeps this from racing a c0 call.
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
