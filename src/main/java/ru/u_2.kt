// Renamed name of kotlinx.coroutines' thread context element (ThreadContextElement).
package ru

import kotlinx.coroutines.ThreadContextElement

typealias u_2 = ThreadContextElement<*>
