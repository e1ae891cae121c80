package app.search.viewmodel

/** The activity-scoped view model that carries the search query: the search screen's PagerViewModel. */
typealias SearchQueryViewModel = app.pager2.PagerViewModel
