/*
 * Concrete binding of the authorization code screen: it passes its fifteen views to FormBinding
 * and also keeps two of them as submitView and titleView. A long dirty flag is set by c0, cleared
 * by X and read by a0, each under the binding's own lock, while VIEW_IDS holds the id-to-index
 * table. No variable is bound and X writes to no view, so the flag only records whether a full
 * refresh is pending.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import l5.b_2;
import layouts.ElementToggleBinding;
import uk.co.lanridor.R;

public final class AuthorizationBinding extends FormBinding {
  /**
   * Maps resource ids to the view indices DataBinderMapperImpl reads (1 to 19, 3 unused).
   */
  public static final SparseIntArray VIEW_IDS;

  /**
   * 0 when nothing is pending and 1 after c0; every shown access is inside synchronized (this).
   */
  public long mDirtyFlags;

  /** The views DataBinderMapperImpl clears the binding tags of. */
  public final View submitView;

  public final View titleView;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.authorization_code_constraint_parent, 1);
    VIEW_IDS.put(R.id.progress_bar_holder, 2);
    VIEW_IDS.put(R.id.scroll_view, 4);
    VIEW_IDS.put(R.id.logo, 5);
    VIEW_IDS.put(R.id.title, 6);
    VIEW_IDS.put(R.id.subtitle, 7);
    VIEW_IDS.put(R.id.dpa_agree_text, 8);
    VIEW_IDS.put(R.id.privacy_agree_text, 9);
    VIEW_IDS.put(R.id.terms_agree_text, 10);
    VIEW_IDS.put(R.id.send_code, 11);
    VIEW_IDS.put(R.id.privacy_agree_checkbox, 12);
    VIEW_IDS.put(R.id.terms_agree_checkbox, 13);
    VIEW_IDS.put(R.id.dpa_agree_checkbox, 14);
    VIEW_IDS.put(R.id.age_agree_checkbox, 15);
    VIEW_IDS.put(R.id.image, 16);
    VIEW_IDS.put(R.id.text_input_layout, 17);
    VIEW_IDS.put(R.id.verification_code, 18);
    VIEW_IDS.put(R.id.register_button, 19);
  }

  public AuthorizationBinding(final b_2 bindingComponent, final View root,
      final MaterialCheckBox privacyAgreeCheckbox, final ConstraintLayout authorizationCodeParent,
      final ConstraintLayout authorizationCodeConstraintParent, final TextView dpaAgreeText,
      final TextInputEditText verificationCode, final MaterialCheckBox dpaAgreeCheckbox,
      final MaterialCheckBox termsAgreeCheckbox, final ElementToggleBinding progressBarHolder,
      final MaterialButton registerButton, final TextView sendCode,
      final MaterialCheckBox ageAgreeCheckbox, final TextInputLayout inputLayout,
      final TextView subtitleView) {
    super(bindingComponent, root, privacyAgreeCheckbox, authorizationCodeParent,
        authorizationCodeConstraintParent, dpaAgreeText, verificationCode, dpaAgreeCheckbox,
        termsAgreeCheckbox, progressBarHolder, registerButton, sendCode, ageAgreeCheckbox,
        inputLayout, subtitleView);
    // The register button, kept again under a second name for the mapper.
    this.submitView = registerButton;
    // The subtitle view passed in, so titleView and subtitleView are one and the same object.
    this.titleView = subtitleView;
  }

  @Override
  public final void X() {
    synchronized (this) {
      // There are no bound expressions to write, so this only resets the pending flag.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean a0() {
    synchronized (this) {
      // True from a c0 call until the next X.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void c0() {
    synchronized (this) {
      // Any earlier value is replaced by 1 before f0 runs.
      mDirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // Accepts any variable, null included, and stores nothing.
    return true;
  }
}
