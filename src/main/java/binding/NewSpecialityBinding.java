/*
 * Holds the new-speciality layout's views for data binding: inflate lets DataBindingUtil create
 * the instance, and the constructor only stores the views it is given. The overridden methods
 * share mDirtyFlags under the instance lock: X clears it, a0 reports whether it is nonzero, and c0
 * sets it and then calls f0. h0 accepts any object by returning true.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import l5.g_2;
import uk.co.lanridor.R;

/**
 * Binding of layout_new_speciality: the title, the subtitle with its link back, and the next button.
 */
public final class NewSpecialityBinding extends g_2 {
  /**
   * Maps resource ids to view indices 1 to 5; index 0 is the root.
   */
  public static final SparseIntArray viewIndexes;

  public long mDirtyFlags;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(R.id.image, 1);
    viewIndexes.put(R.id.header, 2);
    viewIndexes.put(R.id.title, 3);
    viewIndexes.put(R.id.subtitle, 4);
    viewIndexes.put(R.id.next, 5);
  }

  public final MaterialButton next;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public NewSpecialityBinding(final b_2 bindingComponent, final View root,
      final MaterialButton next, final LinearLayout contentLayout, final TextView subtitleText,
      final TextView titleText) {
    super(0, root, bindingComponent);
    this.next = next;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; the generic
   * DataBindingUtil.inflate result is typed to this class by the return type.
   */
  public static NewSpecialityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_new_speciality, root, attachToRoot);
  }

  @Override
  public final void X() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean a0() {
    synchronized (this) {
      // The read takes the same lock as X and c0, which matters because writes to a long are not
      // guaranteed atomic without synchronization.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void c0() {
    synchronized (this) {
      // Any nonzero value counts as pending for a0, so this single bit is enough to mark the
      // binding dirty.
      mDirtyFlags = 0x1L;
    }
    // f0 runs after the lock is released, so it is not called while holding this instance's
    // monitor.
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    return true;
  }
}
