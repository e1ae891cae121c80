package l5;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

/**
 * Renamed name of the data binding library's DataBindingUtil: b inflates a layout into its binding.
 */
public final class c_2 {

    private c_2() {
    }

    public static androidx.databinding.ViewDataBinding b(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
