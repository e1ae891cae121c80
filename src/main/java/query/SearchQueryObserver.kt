package query

/** Another name of operators.SearchQueryBinder (the directory screen's query changes). */
typealias SearchQueryObserver = operators.SearchQueryBinder
