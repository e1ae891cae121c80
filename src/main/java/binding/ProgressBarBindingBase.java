/*
 * Abstract binding whose only field is the included ElementToggleBinding, stored as viewModel. It
 * passes 0 local fields to ViewDataBinding, matching LOCAL_FIELD_COUNT.
 */
package binding;

import android.view.View;

import databinding.BindingComponent;
import databinding.ViewDataBinding;
import layouts.ElementToggleBinding;

public abstract class ProgressBarBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ElementToggleBinding viewModel;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ProgressBarBindingBase(BindingComponent bindingComponent, View view, ElementToggleBinding elementToggleBinding) {
        super(0, view, bindingComponent);
        this.viewModel = elementToggleBinding;
    }
}
