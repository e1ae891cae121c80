package pagerdomain

/** Other name of pagers.PagerApi. */
typealias PagerApi = pagers.PagerApi
