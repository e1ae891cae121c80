package gc

/** Combines the values of several sources into one (a zipper). */
fun interface b_2 {
    fun apply_2(values: Array<Any?>): Any?
}
