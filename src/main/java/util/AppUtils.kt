package util

import android.view.View

/** Opening and closing a form section of a screen. */
object AppUtils {

    @JvmStatic
    fun collapseView(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun expandView(view: View) {
        view.visibility = View.VISIBLE
    }
}
