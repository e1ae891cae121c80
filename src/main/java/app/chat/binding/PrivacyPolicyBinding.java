/*
 * Binding for the privacy policy layout with no bound variables. It only tracks one dirty flag,
 * which invalidateAll sets to 1 along with a rebind request and executeBindings clears. The static
 * table assigns indexes 1 to 4 to the message, checkbox, text and accept button ids.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import uk.co.lanridor.R;

public final class PrivacyPolicyBinding extends PrivacyPolicyBindingBase {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.privacy_policy_message, 1);
        viewIndexes.put(R.id.privacy_policy_checkbox, 2);
        viewIndexes.put(R.id.privacy_policy_text, 3);
        viewIndexes.put(R.id.privacy_policy_accept_button, 4);
    }

    /**
     * Passes its arguments through unchanged; unlike the sibling bindings, it takes the field
     * count and a plain Object component.
     */
    public PrivacyPolicyBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onVariableSet(Object object) {
        return true;
    }
}
