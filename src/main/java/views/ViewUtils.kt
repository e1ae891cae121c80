/*
 * Shows or hides a view; GONE also frees its layout space.
 */
package views

import android.view.View

object ViewUtils {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
