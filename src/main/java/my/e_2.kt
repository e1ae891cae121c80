package my

import java.io.OutputStream

/** A digest calculator: its algorithm id and the stream the data is written to. */
interface e_2 {
    fun getAlgorithm(): Int
    fun getOutputStream(): OutputStream
}
