package digests

/** The message stage of a Skein engine: hands the bytes on to Bouncy Castle's engine. */
class Ubi(private val engine: org.bouncycastle.crypto.digests.SkeinEngine) {

    /** The chain is the engine's own; Bouncy Castle keeps it inside the engine. */
    fun update(value: ByteArray, offset: Int, length: Int, chain: LongArray) {
        engine.update(value, offset, length)
    }
}
