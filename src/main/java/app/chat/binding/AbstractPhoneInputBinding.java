/*
 * Abstract data-binding class for a single text-entry step. It keeps the text field, its
 * TextInputLayout, the next button and a container row, and inflate builds the concrete binding
 * from R.layout.layout_first_name.
 */
package app.chat.binding;

import androidx.databinding.DataBindingUtil;
import uk.co.lanridor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import l5.b_2;
import l5.g_2;

public abstract class AbstractPhoneInputBinding extends g_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters are renamed on storage: phoneNumber goes to enterFirstNameEditText, phoneLayout to
   * phoneInputLayout and validate to next.
   */
  public AbstractPhoneInputBinding(b_2 _bindingComponent, View _root,
      TextInputEditText phoneNumber, TextInputLayout phoneLayout, MaterialButton validate,
      LinearLayout container) {
    super(0, _root, _bindingComponent);
    this.enterFirstNameEditText = phoneNumber;
    this.phoneInputLayout = phoneLayout;
    this.next = validate;
    this.container = container;
  }

  public final TextInputEditText enterFirstNameEditText;

  public final TextInputLayout phoneInputLayout;

  public final MaterialButton next;

  public final LinearLayout container;

  /**
   * With attachToRoot false, the views are inflated against root's layout params but not added to
   * it.
   */
  public static AbstractPhoneInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_first_name, root, attachToRoot);
  }
}
