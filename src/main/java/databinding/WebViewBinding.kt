package databinding

import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding

/**
 * View binding of the SSO sign-in layout, whose root is its WebView.
 */
class WebViewBinding(
    @JvmField val rootView: View,
    @JvmField val webview: WebView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
