/*
 * Concrete binding for the activities sheet. A static table gives view ids indexes, and one long
 * word, dirtyFlags, tracks whether a rebind is pending. c0 marks it, a0 reports it and X clears
 * it. h0 accepts any object.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import l5.b_2;
import uk.co.lanridor.R;

public final class ActivitiesBinding extends ActivitiesBaseBinding {
  public static final SparseIntArray idToIndex;

  /**
   * Read and written under this object's lock in every method below; 0 means nothing is pending.
   */
  public long dirtyFlags;

  static {
    idToIndex = new SparseIntArray();
    // Eight ids map to indexes 1 through 8, one index per id.
    idToIndex.put(R.id.title, 1);
    idToIndex.put(R.id.lock_image, 2);
    idToIndex.put(R.id.body, 3);
    idToIndex.put(R.id.link, 4);
    idToIndex.put(R.id.copy_button, 5);
    idToIndex.put(R.id.message, 6);
    idToIndex.put(R.id.divider, 7);
    idToIndex.put(R.id.activities_list, 8);
  }

  public ActivitiesBinding(final b_2 bindingComponent, final View root,
      final RecyclerView list, final TextView titleText, final TextView linkText,
      final View divider, final TextView bodyText, final TextView messageText,
      final TextView copyText) {
    super(bindingComponent, root, list, titleText, linkText, divider, bodyText, messageText,
        copyText);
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
      // Assigns rather than ORs, so any earlier bits are replaced by 0x1.
      dirtyFlags = 0x1L;
    }
    // Runs after the lock is released. Trace: c0 sets the word to 1, and a0 returns true until X
    // sets it back to 0.
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // Returns true for every argument, null included, and stores nothing.
    return true;
  }
}
