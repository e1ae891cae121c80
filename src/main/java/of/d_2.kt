package of

import android.util.Base64

/** Encodes bytes for a URL query (d: URL-safe Base64 without padding or wrapping). */
class d_2 private constructor(private val flags: Int) {
    fun c(bytes: ByteArray): String = Base64.encodeToString(bytes, flags)

    companion object {
        @JvmField
        val d = d_2(Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
