/*
 * Shows a full-screen WebView that loads an OAuth2 authorize request against the configured SSO
 * server, with the user's email and a fresh nonce as query parameters. onCreate assigns binding
 * before loading the URL, because it reaches the WebView through presenter.view.activity.binding.
 * Back presses step through the WebView history first and leave the activity only when no page is
 * left.
 */
package uk.co.lanridor.screen.sso

import mvp.SsoSignInPresenter

import databinding.WebViewBinding

import android.os.Bundle
import android.view.View
import android.webkit.WebView

import app.chat.ui.BaseActivity

import java.security.SecureRandom

import ui.SsoSignInView

import web.UrlUtils

import settings.RuntimeSettings

import uk.co.lanridor.usecase.android.Base64EncodeUseCase

class SsoSignInActivity : BaseActivity() {

    lateinit var view : SsoSignInView
    lateinit var binding : WebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inflated root is cast straight to WebView and used for both binding fields, so the
        // layout's root must be a WebView.
        val rootView: View = layoutInflater.inflate(2131558462, null, false)
            ?: throw NullPointerException("rootView")
        val webView = rootView as WebView
        binding = WebViewBinding(webView, webView, 0)
        setContentView(webView)

        // A missing EMAIL extra becomes an empty string, so the UserName parameter is still
        // appended.
        var email = this.getIntent().getStringExtra("EMAIL")
        if (email == null) {
            email = ""
        }

        view = SsoSignInView(this)
        val presenter = view.presenter as SsoSignInPresenter
        // The nonce is the Base64-encoded form of a random 256-bit value
        val randomBytes = ByteArray(32)
        SecureRandom().nextBytes(randomBytes)
        // Each byte becomes two lowercase hex digits, so the 32 bytes give a 64-character string,
        // and that string is what gets Base64-encoded.
        val nonceSource = randomBytes.joinToString("") { "%02x".format(it) }
        presenter.nonce = (presenter.base64Encode as Base64EncodeUseCase).run(nonceSource).trim().toString()
        val url = UrlUtils.appendQueryParameter(
            UrlUtils.appendQueryParameter(
                RuntimeSettings.create().ssoUrl + "adfs/oauth2/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=exampleapp://ssocallback&response_type=code%20id_token&grant_type=authorization_code&scope=openid+profile+email",
                "nonce", presenter.nonce),
            "UserName", email)
        (((presenter.view as SsoSignInView).activity as SsoSignInActivity).binding.webview as WebView).loadUrl(url)
    }

    override fun onBackPressed() {
        val presenter = view.presenter as SsoSignInPresenter
        val final_binding = (view.activity as SsoSignInActivity).binding
        val presenterView = presenter.view as SsoSignInView
        if ((final_binding.webview as WebView).canGoBack()) {
            ((presenterView.activity as SsoSignInActivity).binding.webview as WebView).goBack()
        } else {
            (presenterView.activity as SsoSignInActivity).callSuperOnBackPressed()
        }
    }

    /**
     * Lets onBackPressed reach the superclass behaviour through the activity obtained from the
     * presenter's view.
     */
    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
