package viewcompat

import android.view.View

/** An accessibility action run on a view; true when it was handled. */
interface ViewCommand {
    fun perform(view: View): Boolean
}
