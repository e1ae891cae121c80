/*
 * Concrete onboarding binding that nests a bottom-sheet binding. Each of X, a0 and c0 acts on its
 * own dirtyFlags word and also forwards to bottomSheetLayout, so the nested sheet is cleared,
 * queried and invalidated together with this binding.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import layouts.ElementToggleBinding;
import l5.b_2;
import uk.co.lanridor.R;

public final class ProgressScreenBinding extends ProgressBaseBinding {
  /**
   * Built with 5 and filled in the static block below.
   */
  public static final i30.b_2 includedLayouts = new i30.b_2(5);

  public static final SparseIntArray idToIndex;

  /**
   * Guarded by this object's lock; 0 means nothing pending here, though the nested sheet may still
   * be dirty.
   */
  public long dirtyFlags;

  static {
    // The bottom sheet layout is included at view index 3.
    includedLayouts.Q(0, new int[] {3}, new int[] {R.layout.onboarding_bottom_sheet},
        new String[] {"onboarding_bottom_sheet"});
    idToIndex = new SparseIntArray();
    idToIndex.put(R.id.progress_bar, 2);
    idToIndex.put(R.id.horizontal_progress_bar, 4);
  }

  public ProgressScreenBinding(final b_2 bindingComponent, final View root,
      final BottomSheetBaseBinding viewModel, final ProgressBar progressBar,
      final ElementToggleBinding listener) {
    super(bindingComponent, root, viewModel, progressBar, listener);
  }

  @Override
  public final void X() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    // Runs after the lock is released, so the nested binding is handled without holding this lock.
    bottomSheetLayout.Y();
  }

  @Override
  public final boolean a0() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Consulted only when this binding's own word is 0; the check runs outside the lock.
    if (bottomSheetLayout.a0()) {
      return true;
    }
    return false;
  }

  @Override
  public final void c0() {
    synchronized (this) {
      // This binding writes 0x2 where the single-flag siblings write 0x1; assignment replaces any
      // earlier bits.
      dirtyFlags = 0x2L;
    }
    bottomSheetLayout.c0();
    // Runs after the nested sheet has been invalidated.
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    return true;
  }
}
