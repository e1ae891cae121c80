package app.pager.ui

/** The pagers screen's observer of its list (0) and unassign (1) states. */
typealias PagersObserver = PagerListObserver
