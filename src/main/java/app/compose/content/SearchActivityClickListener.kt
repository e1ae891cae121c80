/*
 * Handles clicks on the search screen by mode: mode 0 and any mode above 2 finish with the
 * selection, mode 1 starts creating a forum or pager, and mode 2 returns the added members as the
 * result.
 */
package app.compose.content

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ixtalia.search.view.SearchActivity
import java.io.Serializable

class SearchActivityClickListener(val activity: SearchActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(p0: View) {
        when (mode) {
            0 -> activity.finishWithSelection()
            1 -> when {
                // Forums win if both flags are set, and only the pager path closes the screen;
                // with neither flag the click does nothing.
                activity.launchedFromChatListForums -> {
                    activity.navigator.startEditForum(activity, -1L, "CREATE")
                }
                activity.launchedFromPagers -> {
                    activity.navigator.startCreatePager(activity)
                    activity.finish()
                }
                else -> Unit
            }
            2 -> {
                val resultIntent = Intent()
                val members = activity.addedMembers.toList()
                resultIntent.putExtra("extraSelectedGroupMemberModels", members as Serializable)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            else -> activity.finishWithSelection()
        }
    }
}
