/*
 * Inflates activity_edit_forum with no parent, looks each view up by id and keeps the results in a
 * binding whose root is the coordinator layout. The alias getters return the constructor's fields,
 * so either name reaches the same view object. editButton and joinButton are both looked up from
 * edit_forum_join_button. The nested holders group the toolbar, the mute switch row and the
 * loading overlay.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import uk.co.lanridor.R

/**
 * View binding of activity_edit_forum. The forum screen and its observers reach some views under
 * two names (forumName/nameInput, description/tipsInput, showAllButton/groupShowAllMembers,
 * showLess/groupCollapseMembers, membersButton/addMembersButton, settings/viewForumNotifications,
 * progress/viewLoadingTemplate, rootLayout/coordinatorLayout, editButton/joinButton, the Join forum
 * button): both are the same view.
 */
class ActivityEditForumBinding(
    @JvmField val rootLayout: CoordinatorLayout,
    @JvmField val toolbar: ToolbarViews,
    @JvmField val forumData: View,
    @JvmField val forumName: EditText,
    @JvmField val description: EditText,
    @JvmField val editButton: View,
    @JvmField val settings: NotificationViews,
    @JvmField val membersButton: View,
    @JvmField val joinButton: View,
    @JvmField val forumUsers: LinearLayout,
    @JvmField val showAllButton: View,
    @JvmField val showLess: View,
    @JvmField val leaveForumDivider: View,
    @JvmField val leaveForumButton: View,
    @JvmField val progress: ProgressViews,
) : ViewBinding {

    /**
     * Each alias is a getter over a constructor field, not a second lookup, so both names always
     * give the same view object.
     */
    val coordinatorLayout: CoordinatorLayout get() = rootLayout
    val nameInput: EditText get() = forumName
    val tipsInput: EditText get() = description
    val addMembersButton: View get() = membersButton
    val groupShowAllMembers: View get() = showAllButton
    val groupCollapseMembers: View get() = showLess
    val viewForumNotifications: NotificationViews get() = settings
    val viewLoadingTemplate: ProgressViews get() = progress

    /**
     * Returns the same coordinator layout that rootLayout and coordinatorLayout give.
     */
    override fun getRoot(): View = rootLayout

    class ToolbarViews(@JvmField val toolbar: Toolbar)

    /** The mute switch row. */
    class NotificationViews(@JvmField val toggleContainer: View, @JvmField val notificationSwitch: SwitchCompat) {
        /**
         * A second name for the switch, not a separate view.
         */
        val viewProfileNotifications: SwitchCompat get() = notificationSwitch
    }

    class ProgressViews(@JvmField val root: View, @JvmField val progressBar: ProgressBar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditForumBinding {
            // Inflated without a parent and not attached, so the root's layout params are not
            // resolved against a container. The cast throws if the layout's root is not a
            // CoordinatorLayout.
            val root = inflater.inflate(R.layout.activity_edit_forum, null, false) as CoordinatorLayout
            // The findViewById results are passed straight in, so a missing id puts null into a
            // non-null Kotlin parameter, which fails at construction. The same id,
            // edit_forum_join_button, feeds both editButton and joinButton.
            return ActivityEditForumBinding(
                root,
                ToolbarViews(root.findViewById(R.id.edit_forum_toolbar)),
                root.findViewById(R.id.edit_forum_data),
                root.findViewById(R.id.edit_forum_name),
                root.findViewById(R.id.edit_forum_description),
                root.findViewById(R.id.edit_forum_join_button),
                NotificationViews(root.findViewById(R.id.edit_forum_notifications), root.findViewById(R.id.edit_forum_notification_switch)),
                root.findViewById(R.id.edit_forum_members_button),
                root.findViewById(R.id.edit_forum_join_button),
                root.findViewById(R.id.edit_forum_users),
                root.findViewById(R.id.edit_forum_show_all),
                root.findViewById(R.id.edit_forum_show_less),
                root.findViewById(R.id.edit_forum_leave_divider),
                root.findViewById(R.id.edit_forum_leave),
                ProgressViews(root.findViewById(R.id.edit_forum_progress), root.findViewById(R.id.edit_forum_progress_bar)),
            )
        }
    }
}
