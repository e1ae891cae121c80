/*
 * Turns taps on the edit-forum screen into one of five actions, picked by the integer given at
 * construction. 0 confirms joining, 2 confirms leaving, 1 opens member search, 3 expands the
 * member avatars, and any other value collapses them. The confirm buttons hand off to
 * ForumDialogClickListener with its own codes: 0 for join and 1 for leave. So the two listeners
 * use different numbers for the same operation. Every branch reads or changes state held on the
 * EditForumActivity.
 */
package app.forum.edit

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.mappers.toSelectableUser
import app.navigation.launchForResult
import app.ui.listeners.DialogDismissListener
import app.util4.AppHelpers
import uk.co.lanridor.R
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

class ForumClickListener(private val activity: EditForumActivity, private val action:Int):
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){

            0 -> {
                val dialog = AlertDialog.Builder(activity, R.style.RedesignedDialogTheme)
                dialog.setTitle(activity.getString(R.string.join_forum_title, activity.teamResult.teamModel.name))
                dialog.setMessage(activity.getString(R.string.join_forum_prompt))

                dialog.setPositiveButton(R.string.yes, ForumDialogClickListener(activity, 0))
                dialog.setNegativeButton(R.string.cancel, DialogDismissListener(6))

                dialog.create().show()
            }

            2 -> {
                val dialog = AlertDialog.Builder(activity, R.style.RedesignedDialogTheme)
                dialog.setMessage(activity.getString(R.string.leave_team_prompt,
                    activity.teamResult.teamModel.name))

                dialog.setPositiveButton(R.string.yes, ForumDialogClickListener(activity, 1))
                dialog.setNegativeButton(R.string.no, DialogDismissListener(7))

                dialog.create().show()
            }

            1 -> {
                // The activity's current users are turned into selectable users and copied into a
                // new ArrayList, which is the form the search intent's groupMembers argument
                // takes.
                val currentAddedMembers = activity.users.map { it.toSelectableUser() }
                val i = AppHelpers.createSearchIntentWithDefaults(
                    activity,
                    false,
                    true,
                    false,
                    false,
                    false,
                    false,
                    groupMembers = ArrayList(currentAddedMembers),
                )
                // REQUEST_SEARCH, 1012, is the request code the activity will see when the search
                // screen returns its result.
                launchForResult(activity, i, REQUEST_SEARCH)
            }

            3 -> {
                // Expanded state hides the show-all control, shows the collapse control and passes
                // the full user count to showUserAvatars.
                activity.dataBinding.groupShowAllMembers.visibility = View.GONE
                activity.dataBinding.groupCollapseMembers.visibility = View.VISIBLE
                activity.showUserAvatars(activity.users.size)
            }

            else -> {
                activity.dataBinding.groupCollapseMembers.visibility = View.GONE
                activity.dataBinding.groupShowAllMembers.visibility = View.VISIBLE
                // Collapsing limits showUserAvatars to PREVIEW_USERS_COUNT, which is 3.
                activity.showUserAvatars(PREVIEW_USERS_COUNT)
            }

        }
    }

    companion object {
        private const val PREVIEW_USERS_COUNT = 3
        private const val REQUEST_SEARCH = 1012
    }
}
