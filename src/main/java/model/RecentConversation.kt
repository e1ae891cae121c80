package model

/** A conversation of the recent list (direct, team or forum): another name of app.model2.ConversationInfo. */
typealias RecentConversation = app.model2.ConversationInfo
