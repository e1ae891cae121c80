package search

/** The search result row under the name the search use cases give it. */
typealias SearchItem = search.model.SearchResultUIM
