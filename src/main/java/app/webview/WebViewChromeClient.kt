/*
 * Hands WebView progress and title events to three q0_2 fields through their i method. The loading
 * value starts as false and is derived from the progress.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.q0_2

class WebViewChromeClient : WebChromeClient() {

    val title = q0_2<String>()
    val loading = q0_2(false)
    val progress = q0_2<Int>()

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progress.i(newProgress)
        // Loading is true only below 100. For example, progress 60 gives true and progress 100
        // gives false.
        loading.i(newProgress < 100)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        this.title.i(title)
    }
}
