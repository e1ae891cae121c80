// Renamed name of a listener of text events (kk.s_2): i receives one.
package kk

interface r_2 {
    fun i(event: s_2)
}
