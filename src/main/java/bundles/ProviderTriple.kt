package bundles

/** Three providers that a view model of the given kind is built from. */
class ProviderTriple(val first: Any?, val second: Any?, val third: Any?, val kind: Int)
