package macs

import digests.Ubi
import params.SkeinParameters

/** The Skein engine the app's Skein MAC runs on: hands on to Bouncy Castle's SkeinEngine. */
class SkeinEngine(stateSizeBits: Int, digestSizeBits: Int) {
    private val engine = org.bouncycastle.crypto.digests.SkeinEngine(stateSizeBits, digestSizeBits)

    /** The block cipher's block size, in bytes. */
    @JvmField
    val threefish = BlockSize(engine.blockSize)

    val outputSizeBytes: Int
        get() = engine.outputSize

    /** Null until init. */
    @JvmField
    var ubi: Ubi? = null

    @JvmField
    val singleByte = ByteArray(1)

    /** Bouncy Castle keeps the state inside its engine, so these are empty. */
    @JvmField
    val initialState = LongArray(0)

    @JvmField
    val chain = LongArray(0)

    fun init(params: SkeinParameters) {
        engine.init(org.bouncycastle.crypto.params.SkeinParameters.Builder(params.parameters).build())
        ubi = Ubi(engine)
    }

    /** Starts a new message from the initial state. */
    fun ubiInit(type: Int) {
        engine.reset()
    }

    fun doFinal(out: ByteArray, outOff: Int): Int = engine.doFinal(out, outOff)

    class BlockSize(@JvmField val blockSizeBytes: Int)
}
