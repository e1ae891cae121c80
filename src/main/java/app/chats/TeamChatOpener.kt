package app.chats

import android.content.Context
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity

/** Opens a team's chat screen (the chats tab's team chat feature). */
class TeamChatOpener(val context: Context) {
    fun openTeamChat(conversationId: String?, teamId: Long, title: String?, userIds: LongArray?) {
        context.startActivity(ChatTeamActivity.createIntent(context, teamId, conversationId, title, userIds))
    }
}
