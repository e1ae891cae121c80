package functions

/** A function that checks its result (the zipper of a zip operator). */
interface ValueFunction {
    fun applyChecked(o: Any?): Any?
}
