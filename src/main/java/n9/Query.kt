package n9

/** A SQL query: a() its text, d binds its arguments to program. */
interface f_2 {
    fun a(): String
    fun d(program: e_2)
}

/** A compiled statement whose arguments are bound by 1-based index. */
interface e_2 {
    fun f(value: Long, index: Int)
    fun c0(value: Double, index: Int)
    fun q(index: Int, value: String)
    fun h(index: Int, value: ByteArray)
    fun i(index: Int)
}
