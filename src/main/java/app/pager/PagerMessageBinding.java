/*
 * Holds the views of the pager message form: subject, message and phone number inputs, a subject
 * label, a phone number hint, two dividers, a progress bar and the toolbar. The constructor takes
 * these nine views from PagerMessageBindingImpl and stores them as final fields; there is no bound
 * variable and no setter.
 */
package app.pager;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import l5.b_2;
import l5.g_2;

public abstract class PagerMessageBinding extends g_2 {

  /**
   * Label for the subject, distinct from the subject input field below.
   */
  public final MaterialTextView subjectTV;

  public final ProgressBar loading;

  public final TextInputEditText subject;

  public final View pagerSubjectDivider;

  public final View pagerMessageDivider;

  public final TextInputEditText message;

  /**
   * Hint text view next to the phoneNumber input.
   */
  public final TextView phoneNumberHintTV;

  public final TextInputEditText phoneNumber;

  public final MaterialToolbar toolbar;

  public PagerMessageBinding(b_2 _bindingComponent, View _root,
      MaterialTextView subjectTV, ProgressBar loading, TextInputEditText subject,
      View pagerSubjectDivider, View pagerMessageDivider, TextInputEditText message,
      TextView phoneNumberHintTV, TextInputEditText phoneNumber, MaterialToolbar toolbar) {
    // Passes 0, as the other bindings without an included child binding do.
    super(0, _root, _bindingComponent);
    this.subjectTV = subjectTV;
    this.loading = loading;
    this.subject = subject;
    this.pagerSubjectDivider = pagerSubjectDivider;
    this.pagerMessageDivider = pagerMessageDivider;
    this.message = message;
    this.phoneNumberHintTV = phoneNumberHintTV;
    this.phoneNumber = phoneNumber;
    this.toolbar = toolbar;
  }
}
