/*
 * Concrete details-screen binding with no bound data. sViewsWithIds gives each of eight view ids
 * an index from 1 to 8. The overridden methods only move one dirty bit: c0 sets it, a0 reports it
 * and X clears it, writing nothing to the views.
 */
package app.pager;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import l5.b_2;

import uk.co.lanridor.R;

public final class PagerDetailsBindingImpl extends PagerDetailsBinding {

  /**
   * Keyed by R.id value and shared by all instances; each key appears once.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.pagerInfoDivider, 1);
    sViewsWithIds.put(R.id.pagerHolderDivider, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.sendMessage, 4);
    sViewsWithIds.put(R.id.pagerHolderName, 5);
    sViewsWithIds.put(R.id.assigneeInfo, 6);
    sViewsWithIds.put(R.id.pagerInfo, 7);
    sViewsWithIds.put(R.id.pagerDescription, 8);
  }

  /**
   * Zero when clean; c0 stores 0x1.
   */
  public long mDirtyFlags;

  public PagerDetailsBindingImpl(b_2 bindingComponent, View root, MaterialTextView assigneeInfo,
      View pagerInfoDivider, MaterialTextView pagerHolderName, View pagerHolderDivider,
      MaterialButton sendMessage, MaterialToolbar toolbar) {
    super(bindingComponent, root, assigneeInfo, pagerInfoDivider, pagerHolderName, pagerHolderDivider,
        sendMessage, toolbar);
  }

  /**
   * Clears the flag under the lock and writes nothing, because the binding holds no variable to
   * apply.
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
      // Assigned, not ORed; with one bit in use the result is the same.
      mDirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public boolean h0(Object object) {
    return true;
  }
}
