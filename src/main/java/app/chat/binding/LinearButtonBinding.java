/*
 * Abstract binding that exposes a linear layout and its action button, extended by concrete rows
 * such as HeaderStartBinding.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import bindings.BindingComponent;
import bindings.ViewDataBinding;

public abstract class LinearButtonBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final MaterialButton button;
    public final LinearLayout layout;

    public LinearButtonBinding(View view, LinearLayout linearLayout, MaterialButton actionButton, BindingComponent component) {
        super(0, view, component);
        this.layout = linearLayout;
        this.button = actionButton;
    }
}
