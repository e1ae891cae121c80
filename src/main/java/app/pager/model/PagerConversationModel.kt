package app.pager.model

/** An archived pager conversation row's view state. */
typealias PagerConversationModel = forum.ActivityEditForumBinding
