package mvp

import android.net.Uri
import android.webkit.WebView
import app.chat.ui.AppNavigation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ui.SsoSignInView
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity
import uk.co.lanridor.screen.sso.SsoSignInActivity
import uk.co.lanridor.usecase.auth.SsoAuthorizeUserUseCase

/**
 * SSO sign-in: the activity loads the identity provider's page with this presenter's nonce; the
 * provider's redirect brings back the id token and code, which SsoAuthorizeUserUseCase exchanges
 * with the backend. A known user restarts the app signed in; a new user goes on to the privacy
 * step of the authorization code screen.
 */
class SsoSignInPresenter(
    val view: Any,
    val base64Encode: Any,
    val ssoAuthorizeUser: SsoAuthorizeUserUseCase
) {
    var nonce: String = ""
    val disposables = CompositeDisposable()

    fun onRedirect(uri: Uri) {
        val activity = (view as SsoSignInView).activity as SsoSignInActivity
        // The provider answers response_type "code id_token" in the fragment.
        val params = Uri.parse("?" + (uri.encodedFragment ?: uri.encodedQuery ?: ""))
        val idToken = params.getQueryParameter("id_token")
        if (idToken == null) {
            activity.finish()
            return
        }
        disposables.add(
            ssoAuthorizeUser.run(idToken, params.getQueryParameter("code"), PROVIDER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userExists ->
                    if (userExists) {
                        AppNavigation.restartApp(activity)
                    } else {
                        AppNavigation.startActivity(activity, AuthorizationCodeActivity.createIntent(activity, true))
                        activity.finish()
                    }
                }, { error ->
                    ErrorHelper.showErrorSnackbar("SsoSignInActivity", activity.binding.webview as WebView, activity, error)
                })
        )
    }

    companion object {
        const val REDIRECT_URI = "exampleapp://ssocallback"
        const val PROVIDER = "adfs"
    }
}
