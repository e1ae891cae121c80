/*
 * Abstract data-binding class for the affiliation layout. It keeps final references to the skip
 * and next buttons, the button row and the ComposeView for the selected affiliations, and its
 * static inflate builds an instance from R.layout.layout_affiliation through DataBindingUtil.
 */
package app.chat.binding;

import uk.co.lanridor.R;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import l5.g_2;

public abstract class AbstractAffiliationsBinding extends g_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Unlike the sibling bindings, this constructor takes the root first and the binding component
   * last, and it stores the selectedAffiliations view in composeView.
   */
  public AbstractAffiliationsBinding(View _root, LinearLayout buttonLayout,
      ComposeView selectedAffiliations, MaterialButton skip, MaterialButton next,
      b_2 _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.skip = skip;
    this.buttonLayout = buttonLayout;
    this.composeView = selectedAffiliations;
    this.next = next;
  }

  public final MaterialButton skip;

  public final LinearLayout buttonLayout;

  public final ComposeView composeView;

  public final MaterialButton next;

  /**
   * When attachToRoot is true the inflated views are added to root; DataBindingUtil's generic
   * result is returned as this type.
   */
  public static AbstractAffiliationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_affiliation, root, attachToRoot);
  }
}
