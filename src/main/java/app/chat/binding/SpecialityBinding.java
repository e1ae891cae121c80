/*
 * Concrete binding for the speciality screen. It keeps only a container view, plus a static id
 * table and a dirtyFlags word: c0 sets the word and calls f0, a0 reports it, and X clears it.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import l5.b_2;
import uk.co.lanridor.R;

public final class SpecialityBinding extends SpecialityBaseBinding {
  public static final SparseIntArray idToIndex;

  /**
   * Guarded by this object's lock; 0 means clean.
   */
  public long dirtyFlags;

  static {
    // Five ids map to indexes 1 through 5, although the constructor keeps only the container.
    idToIndex = new SparseIntArray();
    idToIndex.put(R.id.image, 1);
    idToIndex.put(R.id.header, 2);
    idToIndex.put(R.id.speciality_text_layout, 3);
    idToIndex.put(R.id.enter_speciality_edit_text, 4);
    idToIndex.put(R.id.next, 5);
  }

  public SpecialityBinding(final b_2 bindingComponent, final View root,
      final LinearLayout container) {
    super(bindingComponent, root, container);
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
    // Returns true for every argument.
    return true;
  }
}
