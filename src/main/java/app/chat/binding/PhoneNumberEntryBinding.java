/*
 * Concrete binding with a one-bit dirty flag that passes its text field, next button, text-layout
 * row and skip button up to CodeEntryBinding. X clears the flag, c0 sets it and calls f0, and h0
 * accepts any variable.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import uk.co.lanridor.R;

import l5.b_2;

public final class PhoneNumberEntryBinding extends CodeEntryBinding {
  public long dirtyFlags;

  /**
   * Assigns indices 1 to 7 to the skip, image, header, subtitle, text layout, edit text and next
   * ids, in that order.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.skip, 1);
    VIEW_IDS.put(R.id.image, 2);
    VIEW_IDS.put(R.id.header, 3);
    VIEW_IDS.put(R.id.subtitle, 4);
    VIEW_IDS.put(R.id.phone_number_text_layout, 5);
    VIEW_IDS.put(R.id.enter_phone_number_edit_text, 6);
    VIEW_IDS.put(R.id.next, 7);
  }

  /**
   * The root follows the binding component. next sits between the edit text and the row, and skip
   * comes last; the two MaterialButtons can be swapped without a compile error.
   */
  public PhoneNumberEntryBinding(b_2 bindingComponent, View root,
      TextInputEditText enterPhoneNumberEditText, MaterialButton next,
      LinearLayout phoneNumberTextLayout, MaterialButton skip) {
    super(bindingComponent, root, enterPhoneNumberEditText, next, phoneNumberTextLayout, skip);
  }

  @Override
  public void X() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean a0() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void c0() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    f0();
  }

  @Override
  public boolean h0(Object variable) {
    return true;
  }
}
