package l5;

import android.view.View;

/**
 * Renamed name of the data binding library's ViewDataBinding, its members under their short names:
 * X executeBindings, c0 invalidateAll, a0 hasPendingBindings, h0 setVariable, y notifyChange,
 * f0 requestRebind.
 */
public abstract class g_2 extends ViewDataBinding {

    protected g_2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    public abstract void X();

    public abstract void c0();

    public abstract boolean a0();

    public abstract boolean h0(Object variable);

    @Override
    protected void executeBindings() {
        X();
    }

    @Override
    public void invalidateAll() {
        c0();
    }

    @Override
    public boolean hasPendingBindings() {
        return a0();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return h0(value);
    }

    /** notifyChange */
    public final void y() {
        notifyChange();
    }

    /** requestRebind */
    public final void f0() {
        requestRebind();
    }
}
