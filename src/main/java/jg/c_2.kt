// Renamed name of a source of an optional name (d).
package jg

interface c_2 {
    fun d(): String?
}
