package app.forum.edit

import android.content.Context
import uk.co.lanridor.screen.chat.forum.activity.ChatForumActivity
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

/**
 * Hands a saved forum's conversation id, id, name and members to its chat screen: the forum chat is
 * opened with them (FLAG_ACTIVITY_CLEAR_TOP brings an open one to the front with the new values).
 */
class ForumConversationUpdater(val context: Context) {
    fun updateConversation(mimConversationId: String?, teamId: Long, name: String?, userIds: LongArray) {
        context.startActivity(ChatForumActivity.newIntent(context, teamId, mimConversationId, name, userIds))
    }
}

/** The edit-forum screen's conversation updater, as ForumStateObserver reads it. */
val EditForumActivity.teamLazyB: Lazy<ForumConversationUpdater>
    get() = lazyOf(ForumConversationUpdater(this))
