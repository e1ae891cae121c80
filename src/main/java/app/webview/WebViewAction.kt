/*
 * Dialog button action for the web view screen. Kind 0 reloads the web view with the URL from the
 * activity's "extraUrl" intent extra, and any other kind finishes the activity.
 */
package app.webview

import app.ui.listeners2.Callback
import uk.co.lanridor.screen.webview.WebViewActivity
import extras.IntentExtras
import android.webkit.WebView

class WebViewAction(
    val activity: WebViewActivity,
    val kind: Int
) : Callback {

    override fun onComplete() {
        with (activity) {
            when (kind) {
                0 -> {
                    (viewBinding.fourth as WebView).let {
                        it.loadUrl(IntentExtras.getString(this@WebViewAction.activity, "extraUrl", intent.extras))
                    }
                }
                else -> {
                    finish()
                }
            }
        }
    }
}
