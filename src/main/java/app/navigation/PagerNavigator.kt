package app.navigation

import android.content.Context

/** Opens the chat screens (team, forum, pager) from any context; app.chat.ui.ChatNavigator does it. */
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
}
