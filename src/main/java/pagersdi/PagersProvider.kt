package pagersdi

/** One pagers use case of the given kind, taken from the pagers data component. */
class PagersProvider(val component: Any?, val kind: Int)
