package searchproviders

/** A link of the given kind into the common component. */
class CommonLink(val component: Any?, val kind: Int)
