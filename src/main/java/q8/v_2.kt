// Renamed name of a navigation destination (androidx.navigation.NavDestination).
package q8

typealias v_2 = androidx.navigation.NavDestination
