package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import bindings.BindingComponent;
import bindings.ViewDataBinding;

/**
 * Holds two MaterialButtons, button and actionButton.
 */
public abstract class InputFieldBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final MaterialButton actionButton;
    public final MaterialButton button;
    public final TextInputEditText input;
    public final LinearLayout layout;

    /**
     * button is the fourth argument and actionButton the last. Both are MaterialButton, so
     * swapping them still compiles.
     */
    public InputFieldBinding(BindingComponent component, View view, TextInputEditText textInputEditText, MaterialButton materialButton, LinearLayout linearLayout, MaterialButton materialButton2) {
        super(0, view, component);
        this.input = textInputEditText;
        this.button = materialButton;
        this.layout = linearLayout;
        this.actionButton = materialButton2;
    }
}
