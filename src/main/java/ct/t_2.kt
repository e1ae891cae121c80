// Renamed name of a listener of a timed text value (j: the time and the text).
package ct

interface t_2 {
    fun j(value: Long, text: String)
}
