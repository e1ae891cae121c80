package app.camera2

/**
 * A capture session: a its lock, j_2 the surfaces it holds (null once released), t its closer,
 * b the repository of open sessions.
 */
class a2_2(@JvmField val b: s1_2, @JvmField val t: Closer) {
    @JvmField
    val a = Any()

    @JvmField
    var j_2: Any? = null

    /** Closes the session (c). */
    fun interface Closer {
        fun c()
    }
}
