/*
 * Base binding of the contact number step: the constructor stores the four views it is handed and
 * looks up the button row itself from the root. inflate goes through DataBindingUtil with
 * layout_phone_number, so the binding returned is whichever one the mapper builds for that layout.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import l5.b_2;
import l5.g_2;
import uk.co.lanridor.R;

/**
 * Base binding of layout_phone_number: the contact number field, next and skip.
 */
public abstract class CodeEntryBinding extends g_2 {

  public CodeEntryBinding(b_2 _bindingComponent, View _root,
      TextInputEditText enterPhoneNumberEditText, MaterialButton next,
      LinearLayout phoneNumberTextLayout, MaterialButton skip) {
    super(0, _root, _bindingComponent);
    this.enterPhoneNumberEditText = enterPhoneNumberEditText;
    this.next = next;
    this.phoneNumberTextLayout = phoneNumberTextLayout;
    // Fields are assigned in parameter order, and none of them is checked for null.
    this.skip = skip;
    // The row holding the next button: the shared element of the onboarding transitions.
    this.buttonLayout = _root.findViewById(R.id.button_layout);
  }

  public final TextInputEditText enterPhoneNumberEditText;

  public final MaterialButton next;

  public final LinearLayout phoneNumberTextLayout;

  public final MaterialButton skip;

  /**
   * Null when the root has no button_layout descendant, because findViewById returns null in that
   * case.
   */
  public final LinearLayout buttonLayout;

  public static CodeEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_phone_number, root, attachToRoot);
  }
}
