/*
 * Concrete CheckboxBaseBinding for a content screen with a title, a description, a checkbox and a
 * continue button; it lists five layout ids in viewIds and tracks one dirty flag.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import bindings.BindingComponent;

import uk.co.lanridor.R;

public final class SyopContentBinding extends CheckboxBaseBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
        sparseIntArray.put(R.id.syop_title, 2);
        sparseIntArray.put(R.id.syop_description, 3);
        sparseIntArray.put(R.id.syop_checkbox, 4);
        sparseIntArray.put(R.id.continue_button, 5);
    }

    public SyopContentBinding(BindingComponent component, View root, MaterialButton materialButton, MaterialCheckBox materialCheckBox, TextView textView) {
        // Forwards the button, checkbox and text view to CheckboxBaseBinding in that order.
        super(component, root, materialButton, materialCheckBox, textView);
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending; only requestRebind sets it, to 1.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(Object obj) {
        // Accepts any variable and does not keep it.
        return true;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // The flag is written inside the lock, but scheduleRebind runs after the lock is
            // released.
            this.dirtyFlags = 1L;
        }
        scheduleRebind();
    }
}
