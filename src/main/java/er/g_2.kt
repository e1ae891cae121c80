// Renamed name of a callback with one no-argument call (a).
package er

interface g_2 {
    fun a()
}
