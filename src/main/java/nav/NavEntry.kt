package nav

/** A navigation back-stack entry. */
typealias NavEntry = androidx.navigation.NavBackStackEntry
