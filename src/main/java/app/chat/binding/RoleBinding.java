/*
 * Concrete binding for the role screen on top of AbstractSetupBinding. It keeps a static id table
 * and a dirtyFlags word: c0 sets the word to 1 and calls f0, a0 reports whether it is nonzero, and
 * X zeroes it.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import uk.co.lanridor.R;

public final class RoleBinding extends AbstractSetupBinding {
  public static final SparseIntArray idToIndex;

  /**
   * Read and written only under this object's lock in this class.
   */
  public long dirtyFlags;

  static {
    // Four ids map to indexes 1 through 4.
    idToIndex = new SparseIntArray();
    idToIndex.put(R.id.image, 1);
    idToIndex.put(R.id.header, 2);
    idToIndex.put(R.id.role, 3);
    idToIndex.put(R.id.next, 4);
  }

  public RoleBinding(final b_2 bindingComponent, final View root, final MaterialButton next,
      final TextView role, final LinearLayout sBasWrapper) {
    // Forwards next, role and the wrapper in the same order.
    super(bindingComponent, root, next, role, sBasWrapper);
  }

  @Override
  public final void X() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean a0() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void c0() {
    synchronized (this) {
      // Trace: after this, a0 returns true until X writes 0.
      dirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // Always true; the argument is ignored.
    return true;
  }
}
