/*
 * Abstract binding that exposes one MaterialToolbar, given through its constructor with the
 * BindingComponent and root view.
 */
package app.chat.binding;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import bindings.BindingComponent;
import bindings.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final MaterialToolbar toolbar;

    public ToolbarBaseBinding(BindingComponent component, View root, MaterialToolbar toolbar2) {
        super(0, root, component);
        this.toolbar = toolbar2;
    }
}
