/*
 * Binds a profile name layout: a ConstraintLayout root holding one TextView for the name, both
 * stored once, with the root returned by getRoot.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

public final class ProfileNameBinding implements ViewBinding {
    public final TextView txtName;
    public final ConstraintLayout rootView;

    public ProfileNameBinding(ConstraintLayout rootView, TextView txtName) {
        this.rootView = rootView;
        this.txtName = txtName;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
