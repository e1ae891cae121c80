/*
 * Abstract base that stores the last-name layout's edit text, next button and container. Its
 * static inflate builds the binding from R.layout.layout_last_name through DataBindingUtil.
 */
package app.chat.binding;

import uk.co.lanridor.R;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import databinding.BindingComponent;
import databinding.ViewDataBinding;

public abstract class LastNameBindingBase extends ViewDataBinding {
    public final LinearLayout enterLastNameTextLayoutContainer;
    public final TextInputEditText enterLastNameEditText;
    public final MaterialButton next;

    public LastNameBindingBase(BindingComponent bindingComponent, View view, TextInputEditText textInputEditText, MaterialButton materialButton, LinearLayout linearLayout) {
        super(defaultIndex, view, bindingComponent);
        this.enterLastNameEditText = textInputEditText;
        this.next = materialButton;
        this.enterLastNameTextLayoutContainer = linearLayout;
    }

    /**
     * Passed as the first argument to the base constructor; because it is a static constant, it
     * already holds its value when the constructor runs even though it is declared later.
     */
    public static final int defaultIndex = 0;

  /**
   * The return type comes from the generic result of DataBindingUtil.inflate; when attachToRoot is
   * true, the inflated view is added to root.
   */
  public static LastNameBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_last_name, root, attachToRoot);
  }
}
