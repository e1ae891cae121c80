package app.pager

/** Another name of com.ixtalia.search.data.remote.PagerRepository. */
typealias PagerRepository = com.ixtalia.search.data.remote.PagerRepository
