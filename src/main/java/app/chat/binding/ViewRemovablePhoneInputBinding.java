/*
 * Holds one removable phone row's root, delete button and phone input exactly as the caller passes
 * them. There is no inflate or bind method here, so the caller finds the views.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputEditText;

import viewbinding.ViewBinding;

/** One removable phone number row (layout view_removable_phone_input). */
public final class ViewRemovablePhoneInputBinding implements ViewBinding {
    public final View rootView;
    public final ImageButton deleteButton;
    public final TextInputEditText specialistPhoneInput;

    public ViewRemovablePhoneInputBinding(View rootView, ImageButton deleteButton, TextInputEditText specialistPhoneInput) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.specialistPhoneInput = specialistPhoneInput;
    }

    @Override
    public View getRoot() {
        // Returns the root given to the constructor, unchanged.
        return this.rootView;
    }
}
