package androidx.databinding;

import android.view.View;

/**
 * A binder mapper whose bindings take no binding component: getDataBinder(view, layoutId) gives
 * the binding of a view inflated from the layout id. Layouts are looked up by id only.
 */
public abstract class ModuleBinderMapper extends DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return getDataBinder(view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return getDataBinder(views, layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
