package bcnames.crypto

import org.bouncycastle.crypto.*

import java.io.ByteArrayInputStream
import keyparams.LogEvent

/** Renamed name of Bouncy Castle's KeyParser: reads a public key. */
interface r_2 {
    fun f(stream: ByteArrayInputStream): LogEvent
}
