/*
 * Binding for a layout holding only a progress bar and an included ElementToggleBinding kept in
 * viewModel. viewIdMap maps the single progressBar id to index 1 at class load. dirtyFlags is set
 * to 1 under the instance lock by invalidateAll and requestRebind, which then call executeBindings
 * directly. hasPendingBindings reads dirtyFlags under the same lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import databinding.BindingComponent;
import layouts.ElementToggleBinding;
import uk.co.lanridor.R;

public final class ProgressBarBinding extends ProgressBarBindingBase {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.progressBar, 1);
    }

    public ProgressBarBinding(BindingComponent bindingComponent, View view, ElementToggleBinding elementToggleBinding) {
        super(bindingComponent, view, elementToggleBinding);
    }

    @Override // databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // databinding.ViewDataBinding
    public void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        executeBindings();
    }

    @Override // databinding.ViewDataBinding
    public boolean setRootTag(Object obj) {
        // Any tag is accepted and dropped.
        return true;
    }
}
