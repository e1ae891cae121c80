/*
 * Predicate that is true for a destination whose nav id is absent from the dispatcher's
 * destination map; every mode value gives this same result.
 */
package app.navigation

import app.di2.NavDestination

class DestinationNotInMapFilter(val host: NavigationDispatcher, val mode: Int) :
    Function1<NavDestination, Boolean> {
    override fun invoke(destination: NavDestination): Boolean = when (mode) {
        0 -> !host.destinationMap.containsKey(destination.nav.id)
        else -> !host.destinationMap.containsKey(destination.nav.id)
    }
}
