package app.chatteam

/** Other name of the team chat's list presenter. */
typealias ChatTeamFragmentPresenter = app.conversation2.ConversationPresenter
