package search

/** Another name of the search fragments' host callbacks. */
typealias ChatsViewModel = com.ixtalia.search.view.SearchFragmentsCallbacks
