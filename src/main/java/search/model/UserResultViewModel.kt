package search.model

/** A user row of the search results: the same view state as a group member's. */
typealias UserResultViewModel = SearchResultViewState
