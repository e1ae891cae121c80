package app.camera2

/** The open capture sessions: A in opening order under the lock q; O() a copy of them. */
class s1_2 {
    @JvmField
    val q = Any()

    @JvmField
    val A = LinkedHashSet<Any?>()

    fun O(): ArrayList<a2_2> = synchronized(q) { ArrayList(A.filterIsInstance<a2_2>()) }
}
