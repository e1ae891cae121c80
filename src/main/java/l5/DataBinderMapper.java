package l5;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Renamed name of the data binding library's DataBinderMapper: b and c give the binding of a view
 * (or views) inflated from the layout id. Layouts are looked up by id only.
 */
public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    public abstract ViewDataBinding b(View view, int layoutId);

    public abstract ViewDataBinding c(View[] views, int layoutId);

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        return b(view, layoutId);
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return c(views, layoutId);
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
