/*
 * Base binding of the authorization code screen: its constructor hands 0, the root and the binding
 * component to g_2, then stores each view it was given, with no lookups or null checks. The code
 * field is stored twice, as inputLayout and input, so both names read one TextInputLayout.
 * Subclasses such as AuthorizationBinding supply the views and keep the dirty-flag state.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import l5.b_2;
import l5.g_2;
import layouts.ElementToggleBinding;

/**
 * Base binding of activity_authorization_code: the code entry, the four consent boxes of the
 * privacy step, the register button and the loading overlay.
 */
public abstract class FormBinding extends g_2 {

  public FormBinding(b_2 _bindingComponent, View _root,
      MaterialCheckBox privacyAgreeCheckbox, ConstraintLayout authorizationCodeParent,
      ConstraintLayout authorizationCodeConstraintParent, TextView dpaAgreeText,
      TextInputEditText verificationCode, MaterialCheckBox dpaAgreeCheckbox,
      MaterialCheckBox termsAgreeCheckbox, ElementToggleBinding progressBarHolder,
      MaterialButton registerButton, TextView sendCode, MaterialCheckBox ageAgreeCheckbox,
      TextInputLayout inputLayout, TextView subtitleView) {
    // Java requires the superclass call first, so the final view fields are assigned only after it
    // returns.
    super(0, _root, _bindingComponent);
    this.privacyAgreeCheckbox = privacyAgreeCheckbox;
    this.authorizationCodeParent = authorizationCodeParent;
    this.authorizationCodeConstraintParent = authorizationCodeConstraintParent;
    this.dpaAgreeText = dpaAgreeText;
    this.verificationCode = verificationCode;
    this.dpaAgreeCheckbox = dpaAgreeCheckbox;
    this.termsAgreeCheckbox = termsAgreeCheckbox;
    this.progressBarHolder = progressBarHolder;
    this.registerButton = registerButton;
    this.sendCode = sendCode;
    this.ageAgreeCheckbox = ageAgreeCheckbox;
    this.inputLayout = inputLayout;
    // This is the same object as inputLayout, so a change made through either name shows in both.
    this.input = inputLayout;
    this.subtitleView = subtitleView;
  }

  public final MaterialCheckBox privacyAgreeCheckbox;

  public final ConstraintLayout authorizationCodeParent;

  public final ConstraintLayout authorizationCodeConstraintParent;

  public final TextView dpaAgreeText;

  public final TextInputEditText verificationCode;

  public final MaterialCheckBox dpaAgreeCheckbox;

  public final MaterialCheckBox termsAgreeCheckbox;

  /**
   * The loading overlay is held as an included binding rather than a plain view.
   */
  public final ElementToggleBinding progressBarHolder;

  public final MaterialButton registerButton;

  public final TextView sendCode;

  /**
   * The fourth consent box, next to the privacy, terms and dpa boxes.
   */
  public final MaterialCheckBox ageAgreeCheckbox;

  public final TextInputLayout inputLayout;

  /** The same code field, under the name the text watcher reads it by. */
  public final TextInputLayout input;

  public final TextView subtitleView;
}
