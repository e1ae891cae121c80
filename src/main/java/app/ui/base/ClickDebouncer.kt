package app.ui.base

import android.view.View

/** Hands a click to action, ignoring a second click posted before the first is handled. */
class ClickDebouncer(val action: (Any?) -> Unit) : butterknife.internal.DebouncingOnClickListener() {
    override fun doClick(v: View) {
        action(v)
    }
}
