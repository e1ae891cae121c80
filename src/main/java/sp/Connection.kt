package sp

import qp.a1_2
import java.io.OutputStream

/** A connection: Q its endpoint (x the path), H2 whether the last path carried a query, V1 its channel. */
class m_2(@JvmField val Q: Endpoint, @JvmField val V1: Channel) {
    @JvmField
    var H2 = false

    /** An endpoint; x is its path. */
    class Endpoint(@JvmField val x: Any?)

    /** A channel written under the lock w. */
    class Channel(@JvmField val out: OutputStream) {
        @JvmField
        val w = Any()
    }
}

object l_2 {
    /** Writes request to channel as the path line and then the body. */
    @JvmStatic
    fun j(channel: m_2.Channel, request: a1_2, path: String) {
        channel.out.write((path + "\n").toByteArray())
        channel.out.write(request.body)
        channel.out.flush()
    }
}
