package uk.co.lanridor.data.model.ui.chat.inbox

/**
 * Two-valued kind that tells team conversations apart from forums.
 */
enum class TeamConversationType {
    TEAM,
    FORUM
}
