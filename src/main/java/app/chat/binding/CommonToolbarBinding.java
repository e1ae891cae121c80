package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BindingComponent;
import databinding.ViewDataBinding;

/**
 * Shared base of the toggle-with-description row (element_toggle_with_description): its title,
 * its description and its switch, with the two texts it binds.
 */
public abstract class CommonToolbarBinding extends ViewDataBinding {
    public final TextView subtitleView;
    public final TextView titleView;
    public final SwitchCompat switchView;
    public final ConstraintLayout container;
    public String title;
    public String subtitle;

    public CommonToolbarBinding(BindingComponent bindingComponent, View root, TextView subtitleView, TextView titleView, SwitchCompat switchView, ConstraintLayout container) {
        super(0, root, bindingComponent);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.switchView = switchView;
        this.container = container;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    /** Takes a variable set through the generic path; false when the binding has no such variable. */
    public abstract boolean onVariableSet(Object object);

    @Override
    public boolean setRootTag(Object tag) {
        return onVariableSet(tag);
    }

    /** Tells the binding's observers that its texts changed. */
    public void notifyPropertyChanged() {
        notifyChange();
    }
}
