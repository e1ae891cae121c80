package listutil

/** List helpers. */
object ListUtil {
    /** The values as a list, in order. */
    fun <T> fromArray(values: Array<T>): List<T> = values.asList()
}
