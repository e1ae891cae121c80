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

    public abstract boolean setRootTag(Object tag);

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
}
