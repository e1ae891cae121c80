package app.dispatch

import androidx.work.Data

/** WorkManager's input/output data from the bytes a work-spec row stores. */
object DataDecoder {
    @JvmStatic
    fun decode(bytes: ByteArray): Data = Data.fromByteArray(bytes)
}
