/*
 * Abstract base holding a next button, a secondary-text container with its value TextView, and a
 * subtitle TextView for the speciality layout.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import databinding.BindingComponent;
import databinding.ViewDataBinding;

public abstract class SpecialityBindingBase extends ViewDataBinding {
    public final MaterialButton nextButton;
    public final LinearLayout secondaryTextLayoutContainer;
    public final TextView secondaryTextLayoutValue;
    public final TextView subtitle;

    /**
     * Both TextViews share a type, so the first argument becomes secondaryTextLayoutValue and the
     * second becomes subtitle; swapping them still compiles.
     */
    public SpecialityBindingBase(BindingComponent bindingComponent, View view, MaterialButton materialButton, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(defaultIndex, view, bindingComponent);
        this.nextButton = materialButton;
        this.secondaryTextLayoutContainer = linearLayout;
        this.secondaryTextLayoutValue = textView;
        this.subtitle = textView2;
    }

    public static final int defaultIndex = 0;
}
