// Renamed name of a static-helper bucket: A is viewbinding's ViewBindings.findChildViewById.
package l6

import android.view.View
import androidx.viewbinding.ViewBindings

object c_2 {

    /** The descendant of view with the id, or null. */
    @JvmStatic
    fun A(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
