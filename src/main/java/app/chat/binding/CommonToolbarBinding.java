package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BindingComponent;

/**
 * The toggle-with-description row's binding base (ToggleRowBinding, element_toggle_with_description)
 * under the name that row's binding gives it: the profile row (title, description, switch), which
 * the edit screens cast the included row to.
 */
public abstract class CommonToolbarBinding extends ProfileRowBinding {

    protected CommonToolbarBinding(BindingComponent bindingComponent, View root, TextView titleView,
            TextView subtitleView, SwitchCompat switchView, ConstraintLayout rootLayout) {
        super((bindings.BindingComponent) (Object) bindingComponent, root, titleView, subtitleView, switchView,
                rootLayout);
    }

    /** Tells the binding's observers that its values changed. */
    public void notifyPropertyChanged() {
        notifyChange();
    }
}
