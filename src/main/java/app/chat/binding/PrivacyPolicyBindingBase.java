/*
 * Abstract base that only forwards the field count, root view and binding component to
 * ViewDataBinding.
 */
package app.chat.binding;

import android.view.View;

import databinding.ViewDataBinding;

public abstract class PrivacyPolicyBindingBase extends ViewDataBinding {
    public PrivacyPolicyBindingBase(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
