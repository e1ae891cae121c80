package search

/** Another name of app.team.search.SearchTextUtils. */
typealias StringSearchUtils = app.team.search.SearchTextUtils
