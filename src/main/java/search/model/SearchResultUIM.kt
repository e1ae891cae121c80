package search.model

/**
 * One row of a search result list: a user, a team or a pager.
 */
abstract class SearchResultUIM

/** The search result row under the name the search use cases give it. */
typealias SearchResultItem = SearchResultUIM
