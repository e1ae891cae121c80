package branch.config

import io.reactivex.disposables.Disposable
import java.io.EOFException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicReference

/** An observer's subscription, with the observer it passes results down to. */
class ViewUtils(val downstream: Any?) : AtomicReference<Disposable>()

/** Reads exactly len bytes into buf from off; fails at an early end of stream. */
fun registry.ComponentRegistry.readFully(stream: InputStream, buf: ByteArray, off: Int, len: Int) {
    var read = 0
    while (read < len) {
        val n = stream.read(buf, off + read, len - read)
        if (n < 0) {
            throw EOFException()
        }
        read += n
    }
}
