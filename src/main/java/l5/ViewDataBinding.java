package l5;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Renamed name of the data binding library's ViewDataBinding: the app's bindings are
 * androidx.databinding.ViewDataBinding objects; e0 is mapBindings. They hold no observable fields,
 * so no field change needs a rebind.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The binding whose layout includes this one, as the binder mappers set it: a rebind or a
     * pending-bindings run of this binding goes to it (what the library does with its own field).
     */
    public ViewDataBinding mContainingBinding;

    @Override
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            super.requestRebind();
        }
    }

    @Override
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            super.executePendingBindings();
        }
    }

    /** mapBindings */
    public static Object[] e0(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        if (includes instanceof i30.b_2) {
            // the binder mappers' renamed IncludedLayouts: the same entries in the library's own
            i30.b_2 renamed = (i30.b_2) includes;
            IncludedLayouts included = new IncludedLayouts(renamed.layouts.length);
            for (int i = 0; i < renamed.layouts.length; i++) {
                if (renamed.layouts[i] != null) {
                    included.setIncludes(i, renamed.layouts[i], renamed.indexes[i], renamed.layoutIds[i]);
                }
            }
            includes = included;
        }
        return mapBindings(null, root, numBindings, (IncludedLayouts) includes, viewsWithIds);
    }

    /** setRootTag, public for the binder mappers that tag a binding's root. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
