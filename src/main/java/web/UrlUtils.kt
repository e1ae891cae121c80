package web

import android.net.Uri

object UrlUtils {
    /** Returns url with key=value added to its query, the value URL-encoded. */
    @JvmStatic
    fun appendQueryParameter(url: String, key: String, value: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString()
}
