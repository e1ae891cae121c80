package pairs

/** Two providers that a view model of the given kind is built from. */
class ProviderPair(val first: Any?, val second: Any?, val kind: Int)
