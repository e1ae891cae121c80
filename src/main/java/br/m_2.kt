// Renamed name of the array helpers: u0 copies a range of an array.
package br

object m_2 {
    @JvmStatic
    fun u0(bytes: ByteArray, fromIndex: Int, toIndex: Int): ByteArray = bytes.copyOfRange(fromIndex, toIndex)
}
