package binding

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Data binding's setContentView under the name the pager screens call. */
object BindingUtils {
    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T =
        DataBindingUtil.setContentView(activity, layoutId)
}
