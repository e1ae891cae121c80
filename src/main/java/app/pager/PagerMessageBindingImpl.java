/*
 * Concrete message-form binding with no bound data. sViewsWithIds maps twelve view ids to the
 * indices 1 to 12. The overridden methods only track one dirty bit: c0 sets it and calls f0, a0
 * reports whether it is nonzero and X resets it without touching any view.
 */
package app.pager;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import l5.b_2;

import uk.co.lanridor.R;

public final class PagerMessageBindingImpl extends PagerMessageBinding {

  /**
   * Static, shared by all instances and filled once before any instance exists.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading, 1);
    sViewsWithIds.put(R.id.pagerSubjectDivider, 2);
    sViewsWithIds.put(R.id.pagerMessageDivider, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.send, 5);
    // The indices are not entered in ascending order: phoneNumber takes 6 while subject and
    // message take 7 and 8. SparseIntArray orders its entries by key, and the key is the id, so
    // the order of the put calls does not affect lookups.
    sViewsWithIds.put(R.id.subject, 7);
    sViewsWithIds.put(R.id.message, 8);
    sViewsWithIds.put(R.id.phoneNumber, 6);
    sViewsWithIds.put(R.id.subjectTV, 9);
    // Some ids here, such as messageTV and includePhoneNumberTV, have no field in
    // PagerMessageBinding.
    sViewsWithIds.put(R.id.messageTV, 10);
    sViewsWithIds.put(R.id.includePhoneNumberTV, 11);
    sViewsWithIds.put(R.id.phoneNumberHintTV, 12);
  }

  /**
   * Nonzero means pending; only c0 writes a nonzero value, 0x1.
   */
  public long mDirtyFlags;

  public PagerMessageBindingImpl(b_2 bindingComponent, View root, MaterialTextView subjectTV,
      ProgressBar loading, TextInputEditText subject, View pagerSubjectDivider, View pagerMessageDivider,
      TextInputEditText message, TextView phoneNumberHintTV, TextInputEditText phoneNumber,
      MaterialToolbar toolbar) {
    super(bindingComponent, root, subjectTV, loading, subject, pagerSubjectDivider, pagerMessageDivider,
        message, phoneNumberHintTV, phoneNumber, toolbar);
  }

  /**
   * Clears the bit under the lock; there is nothing to apply to the views.
   */
  @Override
  public void X() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean a0() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void c0() {
    synchronized (this) {
      // Assigned, not ORed, which is equivalent while only one bit exists.
      mDirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public boolean h0(Object object) {
    return true;
  }
}
