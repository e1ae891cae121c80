// Renamed name of a navigation graph (androidx.navigation.NavGraph).
package q8

typealias w_2 = androidx.navigation.NavGraph
