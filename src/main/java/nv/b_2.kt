// Renamed name of the hex digit reader: a gives a hex digit's value.
package nv

object b_2 {
    @JvmStatic
    fun a(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
