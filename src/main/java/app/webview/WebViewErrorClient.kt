/*
 * Passes WebView load failures to two o0_2 fields. A request error's description is passed only
 * when the failing host matches, ignoring case, the host that UrlHelper extracts from the page
 * URL. Any SSL error passes a fixed localized message instead.
 */
package app.webview

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.o0_2
import urls.UrlHelper
import uk.co.lanridor.R

class WebViewErrorClient(
    val url: String,
    val urlHelper: UrlHelper
) :  WebViewClient()  {

    val errorDescription = o0_2<String>(1)
    val sslErrorText = o0_2<String>(1)

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)

        // only errors for the page's own host are reported
        if (request.url.host.equals(urlHelper.extractHost(url), ignoreCase = true)) {
            errorDescription.i(error.description.toString())
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The superclass is called first, and by default WebViewClient cancels the load on an SSL
        // error. The message only tells the screen that this happened.
        super.onReceivedSslError(view, handler, error)
        sslErrorText.i(view.resources.getString(R.string.host_ssl_error))
    }
}
