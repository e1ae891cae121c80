package p1

/** A node holding its content [c]; g reads the content's current value. */
class u0_2(@JvmField val c: Content) {
    fun interface Content {
        fun g(): Any?
    }
}
