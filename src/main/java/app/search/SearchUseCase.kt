package app.search

/**
 * A search use case of the search screens: TaggedOperator in its search role (value holds the
 * TeamQuery, extra the Request of the search it runs; its create*Result methods build the Listing).
 */
typealias SearchUseCase = app.internal.TaggedOperator
