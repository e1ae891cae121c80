/*
 * Concrete binding with no variables. c0 sets bit 0x1, a0 reports whether any bit is set, and X
 * clears the bits without touching either view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.lanridor.R;

public final class RecyclerListBindingImpl extends RecyclerListBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps the two child view ids to the indices 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_results_found, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  // dirty flag
  public long mDirtyFlags;

  public RecyclerListBindingImpl(l5.b_2 bindingComponent, View root,
      TextView noResultsFound, RecyclerView recyclerView) {
    super(bindingComponent, root, noResultsFound, recyclerView);
  }

  @Override
  public final void c0() {
    synchronized(this) {
      // With a single bit in use, assigning instead of OR-ing loses nothing.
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
  public final void X() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean h0(Object variable) {
    // Returns true for any argument, null included, while storing nothing.
    boolean variableSet = true;
      return variableSet;
  }
}
