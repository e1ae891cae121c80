package ui

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import mvp.SsoSignInPresenter
import org.koin.android.ext.android.get
import uk.co.lanridor.screen.sso.SsoSignInActivity
import uk.co.lanridor.usecase.android.Base64EncodeUseCase

/**
 * View side of the SSO sign-in screen. It hands the identity provider's redirect back to the app
 * (SsoSignInPresenter.REDIRECT_URI) to the presenter instead of loading it.
 */
class SsoSignInView(val activity: SsoSignInActivity) {
    val presenter: Any = SsoSignInPresenter(this, Base64EncodeUseCase(), activity.get())

    init {
        activity.binding.webview.settings.javaScriptEnabled = true
        activity.binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                shouldOverrideUrlLoading(view, request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!url.startsWith(SsoSignInPresenter.REDIRECT_URI)) return false
                (presenter as SsoSignInPresenter).onRedirect(Uri.parse(url))
                return true
            }
        }
    }
}
