// Renamed name of kotlinx.coroutines' thread context element (ThreadContextElement).
package kotlinx.coroutines

typealias r_2 = ThreadContextElement<*>
