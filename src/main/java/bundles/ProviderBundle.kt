package bundles

/** The twelve providers that a search view model of the given kind is built from. */
class ProviderBundle(
    val provider8: Any?,
    val provider5: Any?,
    val provider4: Any?,
    val provider1: Any?,
    val provider6: Any?,
    val provider7: Any?,
    val provider3: Any?,
    val provider0: Any?,
    val provider11: Any?,
    val provider10: Any?,
    val analytics: Any?,
    val store: Any?,
    val kind: Int,
)
