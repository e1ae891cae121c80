package pager

/** A pager row of the search results: its name and assignee (diagnostics.RuntimeInfo's assignee constructor). */
typealias PagerResultViewModel = diagnostics.RuntimeInfo
