package searchevents

/** The search view's query text event (search.events.SearchViewQueryTextEvent). */
typealias QueryTextEvent = search.events.SearchViewQueryTextEvent
