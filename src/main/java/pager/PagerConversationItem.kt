package pager

/** An on-call pager as the pagers screen lists it: its name as [title], its uuid as [query]. */
data class PagerConversationItem(val title: String, val query: String)
