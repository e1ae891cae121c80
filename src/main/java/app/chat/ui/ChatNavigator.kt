/*
 * Implements PagerNavigator by building each chat screen's intent with that activity's own factory
 * and starting it on the caller's context, with no flags added and no logging.
 */
package app.chat.ui

import android.content.Context
import app.navigation.PagerNavigator
import uk.co.lanridor.screen.chat.forum.activity.ChatForumActivity
import uk.co.lanridor.screen.chat.pager.activity.ChatPagerActivity
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity

class ChatNavigator : PagerNavigator {
    override fun startChatTeam(
        context: Context,
        hospitalId: Long,
        mimId: String,
        title: String,
        accountIds: LongArray?
    ) {
        // hospitalId, mimId, title and accountIds pass to the factory unchanged; accountIds may be
        // null.
        context.startActivity(
            ChatTeamActivity.createIntent(
                context,
                hospitalId,
                mimId,
                title,
                accountIds
            )
        )
    }

    override fun startChatForum(
        context: Context,
        hospitalId: Long,
        mimId: String,
        title: String,
        accountIds: LongArray?
    ) {
        // Takes the same arguments as startChatTeam, but the forum screen's factory is named
        // newIntent.
        context.startActivity(
            ChatForumActivity.newIntent(
                context,
                hospitalId,
                mimId,
                title,
                accountIds
            )
        )
    }

    override fun startChatPager(
        context: Context,
        patientId: String?,
        accountXmppId: String?,
        patientXmppId: String?,
        patientNameInitials: String?,
        paskUsers: List<*>?,
        isUnread: Boolean
    ) {
        // paskUsers goes through br.q_2.j1 before the factory sees it; every other argument, nulls
        // included, passes unchanged.
        context.startActivity(
            ChatPagerActivity.newIntent(
                context,
                patientId,
                accountXmppId,
                patientXmppId,
                patientNameInitials,
                br.q_2.j1(paskUsers),
                isUnread

            )
        )
    }
}
