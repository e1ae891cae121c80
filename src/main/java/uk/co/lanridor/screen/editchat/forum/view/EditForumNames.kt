package uk.co.lanridor.screen.editchat.forum.view

import app.settings.ScopeProvider
import app.settings.SearchSettings

/** The settings of the user list rows, as the edit forum screen reads them. */
val ScopeProvider.settings: SearchSettings
    get() = searchSettings

/** Whether a member row localizes the role and organisation names (the user list rows' flag). */
val SearchSettings.userAvatarRadius: Boolean
    get() = statusEnabled

/**
 * Hands the saved forum's conversation id, id, name and member ids to its chat screen (the forum
 * chat below on the back stack is brought forward with them, FLAG_ACTIVITY_CLEAR_TOP).
 */
class ForumChatOpener(private val activity: EditForumActivity) {
    fun updateConversation(mimConversationId: String?, teamId: Long, name: String?, userIds: LongArray) {
        activity.startActivity(
            uk.co.lanridor.screen.chat.forum.activity.ChatForumActivity.newIntent(activity, teamId, mimConversationId, name, userIds)
        )
    }
}
