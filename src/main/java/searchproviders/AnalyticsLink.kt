package searchproviders

/** A link of the given kind into the analytics component. */
class AnalyticsLink(val component: Any?, val kind: Int)
