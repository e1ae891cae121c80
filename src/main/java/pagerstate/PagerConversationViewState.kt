package pagerstate

/** An inbound pager conversation row's (or the archive-history row's) view state. */
typealias PagerConversationViewState = model.PagerItem
