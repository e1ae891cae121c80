/*
 * Binding base for a settings row with a title, a subtitle and a switch; subclasses implement
 * setTitle and setSubtitle for the strings held in the public fields.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.BindingComponent;
import bindings.ViewDataBinding;

public abstract class ProfileRowBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final SwitchCompat switchView;
    public final TextView titleView;
    public final TextView subtitleView;

    public String subtitle;
    public String title;

    /**
     * Text views come title first, then subtitle; swapping them would put each string in the other
     * slot.
     */
    public ProfileRowBinding(BindingComponent component, View view, TextView textView, TextView textView2, SwitchCompat switchCompat, ConstraintLayout constraintLayout) {
        super(0, view, component);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.switchView = switchCompat;
        this.rootLayout = constraintLayout;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
}
