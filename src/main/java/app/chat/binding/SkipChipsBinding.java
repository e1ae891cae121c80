/*
 * Concrete binding for a chips screen with a skip button, over ChipsBaseBinding. It keeps a static
 * six-entry id table and one dirtyFlags word. c0 sets the word to 1 and calls f0, a0 reports
 * whether it is nonzero, and X resets it, so a0 returns true only between a c0 and the next X.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import uk.co.lanridor.R;

public final class SkipChipsBinding extends ChipsBaseBinding {
  public static final SparseIntArray idToIndex;

  /**
   * Guarded by this object's lock in X, a0 and c0.
   */
  public long dirtyFlags;

  static {
    // Six ids map to indexes 1 through 6.
    idToIndex = new SparseIntArray();
    idToIndex.put(R.id.skip, 1);
    idToIndex.put(R.id.image, 2);
    idToIndex.put(R.id.header, 3);
    idToIndex.put(R.id.subtitle, 4);
    idToIndex.put(R.id.compose_chips, 5);
    idToIndex.put(R.id.next, 6);
  }

  public SkipChipsBinding(final View root_, final LinearLayout container,
      final ComposeView chipsView, final MaterialButton nextButton,
      final MaterialButton skipButton, final b_2 bindingComponent) {
    // Same argument order as the base: root first, binding component last.
    super(root_, container, chipsView, nextButton, skipButton, bindingComponent);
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
      // Assignment, so earlier bits are discarded.
      dirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // Ignores its argument and returns true.
    return true;
  }
}
