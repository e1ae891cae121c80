package bindings;

import android.view.View;

/**
 * Another name of the data binding library's ViewDataBinding (l5.ViewDataBinding): setVariable
 * gets the value alone; a binding with no expressions binds nothing.
 */
public abstract class ViewDataBinding extends l5.ViewDataBinding {

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    public boolean setVariable(Object value) {
        return false;
    }

    public boolean onVariableSet(Object value) {
        return false;
    }

    public void clearDirtyFlags() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return setVariable(value);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /** The library's requestRebind under the name the bindings' own requestRebind calls after marking themselves dirty. */
    protected void scheduleRebind() {
        super.requestRebind();
    }

    /** The library's executeBindingsOn under its short name (the including bindings call it on their includes). */
    public void Y() {
        executeBindingsOn(this);
    }

    /** hasPendingBindings under its short name. */
    public boolean a0() {
        return hasPendingBindings();
    }

    /** invalidateAll under its short name. */
    public void c0() {
        invalidateAll();
    }
}
