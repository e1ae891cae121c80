/*
 * Minimal binding for a label item: a LinearLayout root and its single TextView, both fixed at
 * construction, with getRoot returning the root.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class ItemLabelBinding implements ViewBinding {
    public final TextView labelText;
    public final LinearLayout rootView;

    public ItemLabelBinding(LinearLayout rootView, TextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
