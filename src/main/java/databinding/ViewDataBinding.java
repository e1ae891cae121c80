package databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Another name of the data binding library's ViewDataBinding (l5.ViewDataBinding), for bindings that
 * only hold views: they bind no expressions and take no variables.
 */
public abstract class ViewDataBinding extends l5.ViewDataBinding {

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    public static Object[] mapBindings(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        return e0(root, numBindings, includes, viewsWithIds);
    }

    /** Takes a variable set through the generic path (the bindings' onVariableSet). */
    public boolean setRootTag(Object tag) {
        return onVariableSet(tag);
    }

    /** Takes a variable set through the generic path; false when the binding has no such variable. */
    public boolean onVariableSet(Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /** Tells the observers that every property changed (the bindings' no-argument form). */
    public void notifyPropertyChanged() {
        notifyChange();
    }
}
