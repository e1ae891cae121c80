package binding

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Data binding's setContentView under the name the pager screens call. */
object BindingUtils {
    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T =
        DataBindingUtil.setContentView(activity, layoutId)

    /** ButterKnife's required-view lookup, as the generated view bindings call it. */
    @JvmStatic
    fun findRequiredView(source: android.view.View, id: Int, who: String): android.view.View =
        butterknife.internal.Utils.findRequiredView(source, id, who)

    /** ButterKnife's checked cast of a bound view. */
    @JvmStatic
    fun <T> castView(view: android.view.View, id: Int, who: String, cls: Class<T>): T =
        butterknife.internal.Utils.castView(view, id, who, cls)
}
