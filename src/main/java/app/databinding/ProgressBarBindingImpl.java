/*
 * Variable-free binding for the progress bar layout. c0 sets bit 0x1, a0 reports whether any bit
 * is set, and X clears the bits without updating the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import uk.co.lanridor.R;

public final class ProgressBarBindingImpl extends ProgressBarBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the progress bar's id to index 1.
    sViewsWithIds.put(R.id.progress_bar, 1);
  }

  // dirty flag
  public long mDirtyFlags;

  public ProgressBarBindingImpl(l5.b_2 bindingComponent, View root, ProgressBar progressBar) {
    super(bindingComponent, root, progressBar);
  }

  @Override
  public final void c0() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // Returns true for any argument without storing it.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void X() {
    synchronized(this) {
      // There is nothing to bind, so this only consumes the pending bit.
      mDirtyFlags = 0;
    }
  }
}
