package workdata

import androidx.work.Data

/** Checks work input the way WorkManager does when it stores it: it must serialize within the size limit. */
object DataValidator {
    @JvmStatic
    fun validate(data: Data) {
        val size = Data.toByteArrayInternalV1(data).size
        check(size <= Data.MAX_DATA_BYTES) { "Data cannot occupy more than ${Data.MAX_DATA_BYTES} bytes when serialized" }
    }
}
