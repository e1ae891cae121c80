package accessibility

import android.view.View

/** An accessibility action on a view (a pager's "previous page"); true when it was handled. */
fun interface ViewCommand {
    fun goToPreviousPage(view: View): Boolean
}
