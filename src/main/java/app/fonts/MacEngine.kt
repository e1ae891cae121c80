package app.fonts

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.view.View
import app.database.DatabaseHandle
import app.signing.MacCipher
import app.util4.AppHelpers
import buffers.ByteResource
import bytes.ByteUtil
import codec.Checks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import commands.ViewCommand
import content.ContentNode
import digesting.DigestTarget
import digestutil.DigestFactory
import entropy.EntropyProvider
import entropy.EntropySupplier
import entropy.LocalRandom
import extractor.InputSource
import hashing.MessageDigestStream
import hashparams.HashMode
import hashparams.HashParams
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import keyparams.AeadParams
import keyparams.CipherKey
import keyparams.IvParameters
import media.ScratchBuffer
import oids.AlgorithmId
import options.TranscodeOptions
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.Mac
import org.bouncycastle.crypto.b0_2
import org.bouncycastle.crypto.p_2
import payloads.Payload
import resources.ProgressImageBinding
import segments.Segment
import shake.XofDigest
import streams.PgpVerifierWrapper
import transcoding.BitmapTranscoder
import wrappers.DatabaseWrapper

/**
 * What this does depends on the constructor used. Each method casts state to one type, so calling
 * it on an engine built for another kind throws ClassCastException.
 */
open class MacEngine : ContentNode, Mac, BitmapTranscoder, EntropySupplier, DigestTarget, ViewCommand {
    var kind: Int
    var size: Int = 0
    var state: Any? = null

    // The char argument only selects this overload.
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(size: Int, state: Any?, kind: Int) {
        this.kind = kind
        this.size = size
        this.state = state
    }

    constructor(state: Any?, size: Int, kind: Int) {
        this.kind = kind
        this.state = state
        this.size = size
    }

    /**
     * A null digest is rejected before DigestFactory is called.
     */
    constructor(digest: AlgorithmId?, size: Int) {
        kind = 20
        if (digest == null) {
            throw NullPointerException("digest == null")
        }
        state = DigestFactory.forId(digest)
        this.size = size
    }

    constructor(payload: Payload?, size: Int) {
        kind = 3
        Checks.checkNotNull(payload)
        state = payload
        this.size = size
    }

    constructor(node: androidx.compose.foundation.content.internal.a_2) {
        kind = 1
        state = node
    }

    constructor(size: Int, segment: Segment) {
        kind = 6
        this.size = size
        state = arrayOf(segment)
    }

    constructor(first: Segment, second: Segment) {
        kind = 6
        // With two segments, size is fixed at 62.
        size = 62
        state = arrayOf(first, second)
    }

    constructor(database: androidx.room.d0_2, size: Int) {
        kind = 2
        state = database
        this.size = size
    }

    // The byte argument only selects this overload.
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 13 compresses as JPEG at quality 100 in transcode.
            13 -> {
                state = Bitmap.CompressFormat.JPEG
                size = 100
            }

            // Eight bytes is enough for readVarInt: a nonzero first byte allows at most 7 extra
            // bytes.
            17 -> state = ScratchBuffer(8)
            else -> {
                size = 1
                state = Collections.singletonList(null)
            }
        }
    }

    constructor(items: ArrayList<*>) {
        kind = 0
        size = 0
        state = items
    }

    constructor(first: Boolean, second: Boolean, third: Boolean) {
        kind = 16
        // size is 1 if any flag is set, else 0.
        size = if (!first && !second && !third) 0 else 1
    }

    companion object {
        // Deletes the database file unless the path is in-memory or blank.
        @JvmStatic
        fun deleteDatabase(path: String) {
            // ":memory:" is matched ignoring case.
            if (path.equals(":memory:", ignoreCase = true)) return

            // Characters at or below ' ' are trimmed from both ends only to detect a blank path.
            // Deletion still uses the untrimmed path.
            var start = 0
            var end = path.length - 1
            var trimming = false
            while (start <= end) {
                val ch = if (!trimming) path[start] else path[end]
                val whitespace = ch.compareTo(' ') <= 0
                if (!trimming) {
                    if (!whitespace) {
                        trimming = true
                    } else {
                        start++
                    }
                } else {
                    if (!whitespace) break
                    end--
                }
            }
            val trimmed = path.subSequence(start, end + 1).toString()
            if (trimmed.length == 0) return
            // Exceptions are swallowed, so deletion is best effort.
            try {
                SQLiteDatabase.deleteDatabase(File(path))
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun createDefault(): MacEngine {
            // Kind 18 with size 0 and HashMode.DEFAULT, for newParams.
            val engine = MacEngine(18, '\u0000')
            engine.state = HashMode.DEFAULT
            return engine
        }
    }

    override fun getEntropy(): ByteArray {
        val random = (state as EntropyProvider).random
        // size counts bits and is rounded up to whole bytes: 12 bits gives 2 bytes, 16 bits gives
        // 2.
        val byteCount = (size + 7) / 8
        return if (random !is LocalRandom) {
            random.generateSeed(byteCount)
        } else {
            val bytes = ByteArray(byteCount)
            random.nextBytes(bytes)
            bytes
        }
    }

    /**
     * Every kind returns size.
     */
    override fun getAlgorithm(): Int {
        return when (kind) {
            10 -> size
            else -> size
        }
    }

    override fun entropySize(): Int {
        return size
    }

    fun deriveWithAddress(key: ByteArray, address: ByteArray): ByteArray {
        // The key must be exactly size bytes and the address exactly 32 bytes.
        if (key.size != size) {
            throw IllegalArgumentException("wrong key length")
        }
        if (address.size != 32) {
            throw IllegalArgumentException("wrong address length")
        }
        return computeMac(key, 3, address)
    }

    /**
     * The hash input is type encoded in size bytes, then key, then address. An XOF fills exactly
     * size bytes. A fixed digest writes its digestSize into out, so size must be at least that.
     */
    fun computeMac(key: ByteArray, type: Int, address: ByteArray): ByteArray {
        val length = size
        val prefix = ByteUtil.toBytes(type, length)
        val engine: Digest = state as p_2
        engine.update(prefix, 0, prefix.size)
        engine.update(key, 0, key.size)
        engine.update(address, 0, address.size)
        val out = ByteArray(length)
        if (engine is b0_2) {
            (engine as XofDigest).finish(out, 0, length)
        } else {
            engine.doFinal(out, 0)
        }
        return out
    }

    override fun transcode(resource: ProgressImageBinding, options: TranscodeOptions): ProgressImageBinding {
        val stream = ByteArrayOutputStream()
        val bitmap = resource.get() as Bitmap
        // size is the compression quality. The source resource is released once its bytes are
        // captured.
        bitmap.compress(state as Bitmap.CompressFormat, size, stream)
        resource.release()
        return ByteResource(stream.toByteArray())
    }

    override fun setState(view: View): Boolean {
        (state as BottomSheetBehavior<*>).I(size)
        return true
    }

    fun clearState() {
        ((state as androidx.compose.foundation.content.internal.a_2).a.H2 as MacEngine).clearState()
        size = 0
    }

    fun transform(value: AppHelpers?): AppHelpers? {
        val node = state as androidx.compose.foundation.content.internal.a_2
        val result = (node.a.H2 as MacEngine).transform(value) ?: return null
        // A null from H2 stops the chain. Otherwise the result also goes through the engine from
        // a_2.b, if there is one.
        val next = androidx.compose.foundation.content.internal.a_2.b(node) ?: return result
        return (next as MacEngine).transform(result)
    }

    fun writeBlock(database: DatabaseHandle, from: Int, to: Int) {
        val room = state as androidx.room.d0_2
        room.d(DatabaseWrapper(database), from, to)
    }

    // Reads a variable-length integer whose first byte's leading set bit marks the extra byte count.
    fun readVarInt(input: InputSource): Long {
        val buffer = state as ScratchBuffer
        val scratch = buffer.data
        input.peekFully(scratch, 0, 1, false)
        // Example: bytes 0x40 0x12 give mask 0x40 and one extra byte. The first byte contributes 0
        // and the value is 0x12 = 18.
        val firstByte = buffer.data[0].toInt() and 0xff
        // A zero first byte has no marker bit and returns Long.MIN_VALUE.
        if (firstByte == 0) return Long.MIN_VALUE
        var mask = 128
        var extraBytes = 0
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        // This clears the marker bit so only payload bits remain.
        var value = firstByte and mask.inv()
        input.peekFully(buffer.data, 1, extraBytes, false)
        var i = 0
        while (i < extraBytes) {
            value = value shl 8
            value += buffer.data[1 + i].toInt() and 255
            i++
        }
        // size adds up the bytes consumed over every call.
        size = extraBytes + 1 + size
        return value.toLong()
    }

    override fun digest(): ByteArray = when (kind) {
        10 -> {
            val engine = (state as PgpVerifierWrapper).digest as Digest
            val out = ByteArray(engine.digestSize)
            engine.doFinal(out, 0)
            out
        }
        else -> (state as MessageDigestStream).messageDigest.digest()
    }

    override fun getAlgorithmName(): String {
        return (state as MacCipher).cipher.algorithmName + "-KGMAC"
    }

    override fun reset() {
        (state as MacCipher).reset()
    }

    override fun update(b: Byte) {
        (state as MacCipher).buffer.write(b.toInt())
    }

    override fun update(bs: ByteArray, i: Int, i1: Int) {
        (state as MacCipher).addBytes(bs, i, i1)
    }

    override fun getMacSize(): Int {
        // size counts bits: 128 gives a 16-byte MAC.
        return size / 8
    }

    override fun getOutputStream(): OutputStream = when (kind) {
        10 -> state as PgpVerifierWrapper
        else -> state as MessageDigestStream
    }

    override fun init(params: CipherParameters?) {
        // The key inside IvParameters must be a CipherKey, and size is passed as the MAC length in
        // bits.
        if (params !is IvParameters) {
            throw IllegalArgumentException("KGMAC requires ParametersWithIV")
        }
        val iv = params.iv
        val key = params.parameters as CipherKey
        (state as MacCipher).init(true, AeadParams(key, size, iv, null))
    }

    override fun doFinal(bs: ByteArray, i: Int): Int {
        return try {
            (state as MacCipher).doFinal(bs, 0)
        } catch (e: InvalidCipherTextException) {
            // Tag failures surface as IllegalStateException.
            throw IllegalStateException(e.toString())
        }
    }

    fun newParams(): HashParams {
        return HashParams(size, state as HashMode)
    }

    fun increment() {
        val node = state as androidx.compose.foundation.content.internal.a_2
        size += 1
        // H2 is incremented only when size goes from 0 to 1. The engine from a_2.b is incremented
        // on every call.
        if (size == 1) {
            (node.a.H2 as MacEngine).increment()
        }
        val next = androidx.compose.foundation.content.internal.a_2.b(node)
        if (next != null) {
            (next as MacEngine).increment()
        }
    }

    fun decrement() {
        val node = state as androidx.compose.foundation.content.internal.a_2
        val oldSize = size
        size -= 1
        // size never goes below zero, and H2 is decremented only when size drops from positive to
        // zero.
        if (size < 0) {
            size = 0
        }
        if (size == 0 && oldSize > 0) {
            (node.a.H2 as MacEngine).decrement()
        }
        val next = androidx.compose.foundation.content.internal.a_2.b(node)
        if (next != null) {
            (next as MacEngine).decrement()
        }
    }

    fun resetAll() {
        // This zeroes size here and, through H2, down the whole chain.
        size = 0
        val node = state as androidx.compose.foundation.content.internal.a_2
        (node.a.H2 as MacEngine).resetAll()
    }
}
