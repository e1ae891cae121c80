package asyncfunctions

import listenable.ListenableResult

/** Maps a value to a result that arrives later. */
fun interface AsyncMapper {
    fun apply(o: Any?): ListenableResult
}
