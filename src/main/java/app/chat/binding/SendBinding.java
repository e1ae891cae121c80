/*
 * Concrete binding for the send screen. It adds a static three-entry id table and a dirtyFlags
 * word: c0 sets the word and calls f0, a0 reports it, and X clears it.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import uk.co.lanridor.R;

public final class SendBinding extends SendBaseBinding {
  public static final SparseIntArray idToIndex;

  /**
   * Guarded by this object's lock; 0 means clean.
   */
  public long dirtyFlags;

  static {
    // Three ids map to indexes 1 through 3.
    idToIndex = new SparseIntArray();
    idToIndex.put(R.id.title, 1);
    idToIndex.put(R.id.subtitle, 2);
    idToIndex.put(R.id.send, 3);
  }

  public SendBinding(final b_2 bindingComponent, final View root,
      final MaterialButton sendButton) {
    super(bindingComponent, root, sendButton);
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
      // Replaces the word with 1; f0 runs outside the lock.
      dirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // True for any object, null included, with nothing stored.
    return true;
  }
}
