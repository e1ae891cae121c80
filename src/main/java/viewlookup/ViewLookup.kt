package viewlookup

import android.view.View
import androidx.viewbinding.ViewBindings

/** Another name of the view binding library's ViewBindings: finds a child view by id. */
object ViewLookup {
    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
