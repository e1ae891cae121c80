// Renamed name of a byte buffer helper: b writes a buffer's remaining bytes to a file.
package yb

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer

object a_2 {
    @JvmStatic
    fun b(buffer: ByteBuffer, file: File) {
        buffer.position(0)
        RandomAccessFile(file, "rw").use { raf ->
            val channel = raf.channel
            raf.setLength(0)
            channel.write(buffer)
            channel.force(false)
        }
    }
}
