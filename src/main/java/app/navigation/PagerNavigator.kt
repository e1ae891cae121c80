package app.navigation

import android.content.Context
import android.content.Intent
import com.ixtalia.pagers.view.CreatePager
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

/**
 * Opens the chat screens (team, forum, pager) from any context; app.chat.ui.ChatNavigator does it.
 * The direct chat, forum editor and pager creation screens open the same way for every navigator.
 */
interface PagerNavigator {

    fun startChatTeam(context: Context, hospitalId: Long, mimId: String, title: String, accountIds: LongArray?)

    fun startChatForum(context: Context, hospitalId: Long, mimId: String, title: String, accountIds: LongArray?)

    fun startChatPager(
        context: Context,
        patientId: String?,
        accountXmppId: String?,
        patientXmppId: String?,
        patientNameInitials: String?,
        paskUsers: List<*>?,
        isUnread: Boolean
    )

    /** The direct chat with one user: the recipient id is also the conversation id. */
    fun startChatDirect(context: Context, recipientId: Long, title: String) {
        val intent = Intent(context, ChatDirectActivity::class.java)
        intent.putExtra("CONVERSATION_ID", recipientId.toString())
        intent.putExtra("CONVERSATION_TITLE", title)
        intent.putExtra("RECIPIENT_ID", recipientId)
        context.startActivity(intent)
    }

    /** The forum editor for forumId (-1 for a new one) in the given EditMode name. */
    fun startEditForum(context: Context, forumId: Long, state: String) {
        val intent = Intent(context, EditForumActivity::class.java)
        intent.putExtra("FORUM_ID", forumId)
        intent.putExtra("FORUM_STATE", state)
        context.startActivity(intent)
    }

    fun startCreatePager(context: Context) {
        context.startActivity(Intent(context, CreatePager::class.java))
    }
}
