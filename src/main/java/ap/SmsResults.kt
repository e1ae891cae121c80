package ap

/** Renamed name of the outcome of sending an SMS. */
interface d_2

/** Renamed holder of the SMS outcomes: b, the message was sent; a, it was rejected. */
object c_2 {
    @JvmField
    val b: d_2 = object : d_2 {
        override fun toString() = "Sent"
    }

    @JvmField
    val a: d_2 = object : d_2 {
        override fun toString() = "Rejected"
    }
}
