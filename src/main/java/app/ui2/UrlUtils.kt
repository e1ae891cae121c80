package app.ui2

import android.net.Uri

/** Reads the parts of a link that the deep-link handling needs. */
class UrlUtils {
    /** The host of url, or "" when it has none. */
    fun extractHost(url: String): String = Uri.parse(url).host ?: ""

    /** url as a link can open it: a scheme-less link such as www.example.com gets https://. */
    fun resolveUrl(url: String): String =
        if (Uri.parse(url).scheme.isNullOrEmpty()) "https://$url" else url
}
