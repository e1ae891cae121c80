/*
 * Binding for a layout whose only exposed view is a SearchView; it keeps a one-bit dirty flag
 * under a lock and ignores variables.
 */
package app.chat.binding;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import bindings.BindingComponent;
import bindings.ViewDataBinding;

public final class SearchViewBinding extends ViewDataBinding {
    public long dirtyFlags;
    public final SearchView searchView;

    public SearchViewBinding(BindingComponent bindingComponent, View view, SearchView searchView2) {
        super(0, view, bindingComponent);
        this.searchView = searchView2;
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
            // requestRebind marks the binding dirty before scheduling, and only clearDirtyFlags
            // sets the flag back to 0.
            this.dirtyFlags = 1;
        }
        scheduleRebind();
    }

    @Override
    public final boolean setVariable(Object obj) {
        // Reports every variable as accepted.
        return true;
    }
}
