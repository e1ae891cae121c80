package app.zip

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * A [Source] wrapper which fails if the input length differs from the expected.
 *
 * When [limited] is set, reads are capped at [expectedSize]. If more bytes than expected
 * arrive, the surplus is removed from the sink before the exception is thrown.
 */
internal class FixedLengthSource internal constructor(
    delegate: Source,
    val expectedSize: Long,
    val limited: Boolean
) : ForwardingSource(delegate) {
    var bytesRead = 0L

    /**
     * Once more bytes than expected have been counted, the delegate is only asked for zero bytes,
     * so the length check below throws again without consuming more input.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        var byteCount = byteCount
        if (bytesRead > expectedSize) {
            byteCount = 0L // Already past the expected size.
        } else if (limited) {
            val remaining = expectedSize - bytesRead
            // In limited mode the delegate is never read past expectedSize, so bytes after that
            // point are not checked.
            if (remaining == 0L) return -1L
            byteCount = minOf(byteCount, remaining)
        }

        val read = super.read(sink, byteCount)

        if (read != -1L) bytesRead += read

        // This throws on end-of-stream before expectedSize or as soon as the count passes it. A
        // stream of exactly expectedSize bytes passes.
        if (bytesRead < expectedSize && read == -1L || bytesRead > expectedSize) {
            if (read > 0L && bytesRead > expectedSize) {
                // Drop the bytes beyond the expected size from the sink.
                val offset = sink.size - (bytesRead - expectedSize)
                // With expectedSize 10, bytesRead 8 and a read of 5, bytesRead becomes 13. The
                // last 3 bytes go, so the sink keeps sink.size - 3 bytes. All bytes move into the
                // temporary buffer, the first offset bytes move back, and the rest are cleared.
                Buffer().run {
                    writeAll(sink)
                    sink.write(this, offset)
                    clear()
                }
            }
            throw IOException("expected $expectedSize bytes but got $bytesRead")
        }
        return read
    }
}
