/*
 * Holds the views of the pager edit form: name and description text inputs with their dividers, a
 * name label, a progress bar and the toolbar. The constructor takes the seven views from
 * PagerEditBindingImpl and stores each in a final field; there is no bound variable and no setter.
 */
package app.pager;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import l5.b_2;
import l5.g_2;

public abstract class PagerEditBinding extends g_2 {

  /**
   * Label text view, distinct from the pagerName input field declared further down.
   */
  public final TextView pagerNameTV;

  public final ProgressBar loading;

  public final TextInputEditText pagerDescription;

  public final View pagerDescriptionDivider;

  public final TextInputEditText pagerName;

  public final View pagerNameDivider;

  public final MaterialToolbar toolbar;

  public PagerEditBinding(b_2 _bindingComponent, View _root,
      TextView pagerNameTV, ProgressBar loading, TextInputEditText pagerDescription,
      View pagerDescriptionDivider, TextInputEditText pagerName, View pagerNameDivider,
      MaterialToolbar toolbar) {
    // Passes 0, like the other bindings without an included child binding.
    super(0, _root, _bindingComponent);
    this.pagerNameTV = pagerNameTV;
    this.loading = loading;
    this.pagerDescription = pagerDescription;
    this.pagerDescriptionDivider = pagerDescriptionDivider;
    this.pagerName = pagerName;
    this.pagerNameDivider = pagerNameDivider;
    this.toolbar = toolbar;
  }
}
