package databinding

import android.view.View
import layouts.ElementToggleBinding

/** Binding of activity_share: the share screen shows only its loading overlay. */
class ActivityShareBinding(
    root: View,
    @JvmField val loadingLayout: ElementToggleBinding,
) : ViewDataBinding(0, root, null) {

    override fun invalidateAll() {
    }

    override fun hasPendingBindings(): Boolean = false

    override fun setRootTag(tag: Any): Boolean = true
}
