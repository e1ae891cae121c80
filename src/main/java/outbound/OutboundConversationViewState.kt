package outbound

/** An outbound pager conversation row's view state. */
typealias OutboundConversationViewState = forum.ActivityEditForumBinding
