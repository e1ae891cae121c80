package app.search2

/** One search result in domain form (a user, team or pager). */
typealias SearchResult = app.model2.DomainEntity
