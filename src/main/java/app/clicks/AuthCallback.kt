package app.clicks

import android.view.View

/** Attaches an action to a view's clicks; the action gets the clicked view. */
object AuthCallback {
    @JvmStatic
    fun attach(view: View, action: (Any?) -> Any?) {
        view.setOnClickListener { action(it) }
    }
}
