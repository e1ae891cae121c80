/*
 * Concrete binding for the name-entry screen on top of AbstractPhoneInputBinding. It adds a static
 * id table and a dirtyFlags word, and it binds no variables. c0 sets the word and calls f0, a0
 * reports it, and X clears it.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import l5.b_2;
import uk.co.lanridor.R;

public final class NameEntryBinding extends AbstractPhoneInputBinding {
  public static final SparseIntArray idToIndex;

  /**
   * Guarded by this object's lock in X, a0 and c0; 0 means clean.
   */
  public long dirtyFlags;

  static {
    // Six ids map to indexes 1 through 6.
    idToIndex = new SparseIntArray();
    idToIndex.put(R.id.image, 1);
    idToIndex.put(R.id.header, 2);
    idToIndex.put(R.id.subtitle, 3);
    idToIndex.put(R.id.first_name_text_layout, 4);
    idToIndex.put(R.id.enter_first_name_edit_text, 5);
    idToIndex.put(R.id.next, 6);
  }

  public NameEntryBinding(final b_2 bindingComponent, final View root,
      final TextInputEditText input, final TextInputLayout layout, final MaterialButton next,
      final LinearLayout sBasWrapper) {
    // Forwards all six arguments in the same order.
    super(bindingComponent, root, input, layout, next, sBasWrapper);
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
      // Overwrites the word with 1; f0 runs after the lock is released.
      dirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // Accepts every object, null included, without storing it.
    return true;
  }
}
