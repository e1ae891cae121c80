/*
 * Wraps a LinearLayout root that contains an included layout, exposed as a nested SendBaseBinding
 * rather than a plain view; getRoot returns the outer LinearLayout.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;

import viewbinding.ViewBinding;

public final class ItemContainerBinding implements ViewBinding {
    public final SendBaseBinding sendBaseLayout;
    public final LinearLayout rootView;

    public ItemContainerBinding(LinearLayout rootView, SendBaseBinding sendBaseLayout) {
        this.rootView = rootView;
        this.sendBaseLayout = sendBaseLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
