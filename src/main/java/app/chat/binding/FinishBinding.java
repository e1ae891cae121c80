/*
 * Concrete binding for the finish screen on top of ButtonBaseBinding. It keeps one dirtyFlags
 * word: c0 sets it to 1 and calls f0, a0 reports whether it is nonzero, and X zeroes it. A static
 * table maps four view ids to indexes.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import uk.co.lanridor.R;

public final class FinishBinding extends ButtonBaseBinding {
  public static final SparseIntArray idToIndex;

  /**
   * Guarded by this object's lock in the methods below; 0 means clean.
   */
  public long dirtyFlags;

  static {
    idToIndex = new SparseIntArray();
    idToIndex.put(R.id.image, 1);
    idToIndex.put(R.id.header, 2);
    idToIndex.put(R.id.subtitle, 3);
    idToIndex.put(R.id.finish, 4);
  }

  public FinishBinding(final View root_, final LinearLayout container,
      final MaterialButton nextButton, final b_2 bindingComponent) {
    super(root_, container, nextButton, bindingComponent);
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
      // Overwrites the word with 1, then f0 runs outside the lock.
      dirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // Ignores its argument and always reports true.
    return true;
  }
}
