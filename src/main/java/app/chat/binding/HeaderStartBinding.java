/*
 * Concrete binding for a header row that adds one dirty flag to LinearButtonBinding and declares
 * no variables, so a rebind only shows whether one was requested.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import bindings.BindingComponent;

import uk.co.lanridor.R;

public final class HeaderStartBinding extends LinearButtonBinding {
    public long dirtyFlags;
    /**
     * Maps four layout view ids to the indices 1 to 4; the static block fills it once and this
     * class never reads it.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
        sparseIntArray.put(R.id.header, 2);
        sparseIntArray.put(R.id.subtitle, 3);
        sparseIntArray.put(R.id.start, 4);
    }

    public HeaderStartBinding(View view, LinearLayout linearLayout, MaterialButton materialButton, BindingComponent bindingComponent) {
        super(view, linearLayout, materialButton, bindingComponent);
    }

    @Override
    public final void clearDirtyFlags() {
        // Locks on the binding so a concurrent requestRebind cannot interleave with the reset.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // The flag is set before scheduling, so hasPendingBindings reports true until
            // clearDirtyFlags runs.
            this.dirtyFlags = 1;
        }
        scheduleRebind();
    }

    @Override
    public final boolean setVariable(Object obj) {
        // Accepts any variable without storing it and reports success.
        return true;
    }
}
