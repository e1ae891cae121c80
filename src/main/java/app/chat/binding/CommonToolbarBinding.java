package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewDataBinding;
import databinding.BindingComponent;

/**
 * Base of the toggle-with-description row's binding (ToggleRowBinding, element_toggle_with_description):
 * the row's title, description and switch, and the two texts its setters bind.
 */
public abstract class CommonToolbarBinding extends ViewDataBinding {
    public final TextView subtitleView;
    public final TextView titleView;
    public final SwitchCompat switchView;
    public final ConstraintLayout rootLayout;

    /** The row's title text (shown in titleView). */
    public String title;

    /** The row's description text (shown in subtitleView). */
    public String subtitle;

    protected CommonToolbarBinding(BindingComponent bindingComponent, View root, TextView subtitleView,
            TextView titleView, SwitchCompat switchView, ConstraintLayout rootLayout) {
        super(0, root, bindingComponent);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.switchView = switchView;
        this.rootLayout = rootLayout;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    /** Tells the binding's observers that its values changed. */
    public void notifyPropertyChanged() {
        notifyChange();
    }
}
