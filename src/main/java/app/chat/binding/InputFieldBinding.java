/*
 * Binding base for a number-entry form with an edit text and next and skip buttons; inflate builds
 * it from R.layout.layout_gmc_number through DataBindingUtil.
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

import bindings.BindingComponent;
import bindings.ViewDataBinding;

public abstract class InputFieldBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final MaterialButton skip;
    public final MaterialButton next;
    public final TextInputEditText enterGmcNumberEditText;
    public final LinearLayout layout;

    /**
     * Order is edit text, next button, layout, skip button; swapping the two MaterialButton
     * arguments would wire next and skip the wrong way round with no type error.
     */
    public InputFieldBinding(BindingComponent component, View view, TextInputEditText textInputEditText, MaterialButton materialButton, LinearLayout linearLayout, MaterialButton materialButton2) {
        super(0, view, component);
        this.enterGmcNumberEditText = textInputEditText;
        this.next = materialButton;
        this.layout = linearLayout;
        this.skip = materialButton2;
    }

  public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The binding for that layout comes back typed as InputFieldBinding through inference;
    // attachToRoot decides whether the inflated view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.layout_gmc_number, root, attachToRoot);
  }
}
