package app.linkpreview

import app.preview.UrlPreviewRequest
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** A web page's host, title and preview image address. */
data class LinkPreview(val host: String, val title: String, val imageUrl: String?)

/** Loads the page at [url] and reads its preview for [request]. */
class LinkPreviewFetcher(val request: UrlPreviewRequest) {
    var url: String = request.url

    /** Blocks on the network: call off the main thread. Null when the page can't be read. */
    fun fetch(): LinkPreview? {
        val address = (if (url.contains("://")) url else "https://$url").toHttpUrlOrNull() ?: return null
        return try {
            client.newCall(Request.Builder().url(address).build()).execute().use { response ->
                if (!response.isSuccessful) return null
                val html = response.body?.string() ?: return null
                val title = meta(html, "og:title") ?: Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE)
                    .find(html)?.groupValues?.get(1)?.trim() ?: address.host
                val image = meta(html, "og:image")?.let { address.resolve(it)?.toString() }
                LinkPreview(address.host, title, image)
            }
        } catch (e: IOException) {
            null
        }
    }

    private fun meta(html: String, property: String): String? =
        Regex("<meta[^>]+property=[\"']" + Regex.escape(property) + "[\"'][^>]*content=[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)
            .find(html)?.groupValues?.get(1)

    companion object {
        private val client = OkHttpClient()
    }
}
