package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Another name of the view binding library's ViewBindings: finds a child view by id. */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById<T>(rootView, id)
}
