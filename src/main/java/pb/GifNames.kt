// Renamed names of the animated GIF image: c_2 the drawable (c its state), g_2 the frame loader
// over the decoder (a) that holds the raw GIF data (d).
package pb

import java.nio.ByteBuffer

class c_2(@JvmField val c: State) {
    /** b: the frame loader (a g_2). */
    class State(@JvmField val b: Any?)
}

class g_2(@JvmField val a: Decoder) {
    class Decoder(@JvmField val d: ByteBuffer)
}
