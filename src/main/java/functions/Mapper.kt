package functions

/** Maps a value. */
fun interface Mapper<T, R> {
    fun map(o: T): R
}
