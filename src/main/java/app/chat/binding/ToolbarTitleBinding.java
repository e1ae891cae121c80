/*
 * Concrete ToolbarBaseBinding for a toolbar with a title container, a title and a subtitle; it
 * tracks one dirty flag and accepts no variables.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import bindings.BindingComponent;

import uk.co.lanridor.R;

public final class ToolbarTitleBinding extends ToolbarBaseBinding {
    public long dirtyFlags;
    /**
     * Index values 1 to 3 for the three title ids, set once when the class loads.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.custom_toolbar_title_container, 1);
        sparseIntArray.put(R.id.custom_toolbar_title, 2);
        sparseIntArray.put(R.id.custom_toolbar_subtitle, 3);
    }

    public ToolbarTitleBinding(BindingComponent bindingComponent, View view, MaterialToolbar materialToolbar) {
        super(bindingComponent, view, materialToolbar);
    }

    @Override
    public final void clearDirtyFlags() {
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
            // Unlike the sibling bindings, this calls the base requestRebind after setting the
            // flag instead of calling scheduleRebind directly.
            this.dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(Object obj) {
        // Returns true for any variable without storing it.
        return true;
    }
}
