// Renamed name of the range checks: j checks offset and count against a size.
package kg

object t1_2 {
    @JvmStatic
    fun j(size: Int, offset: Int, count: Int) {
        if (offset or count < 0 || offset > size || size - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$count")
        }
    }
}
