package navigation

/** The navigation component built from a [NavModule]. */
class NavComponents(val kind: Int, val module: NavModule)
