package accessibility

import android.view.View

/** An accessibility action performed on a view; true when it acted. */
fun interface ViewAction {
    fun perform(view: View): Boolean
}
