/*
 * Signs a user in through single sign-on: a Firebase token and the provider's token go to the
 * backend, and the reply decides the next step. When the account exists, the returned tokens are
 * stored in the session manager and the current user is then loaded into preferences. Otherwise
 * the creation token and the SSO user data are saved for sign-up. The resulting Single emits true
 * or false for those two cases, and any error along the way clears the session tokens.
 */
package uk.co.lanridor.usecase.auth

import app.model2.UserDM
import com.ixtalia.api.common.model.auth.toUserCreationModel
import com.ixtalia.preferences.UserPreferences
import firebase.FirebaseTokenProvider
import session.SessionManager2
import util.Logger2
import logging.Logger
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.auth.SsoProviders
import uk.co.lanridor.data.source.backend.auth.SsoRequest
import uk.co.lanridor.data.source.backend.login.SsoResponse
import io.reactivex.Single

class SsoAuthorizeUserUseCase(
    private val auth: Auth,
    private val firebaseTokenProvider: FirebaseTokenProvider,
    private val loadCurrentUserUseCase: LoadCurrentUserUseCase,
    private val preferences: UserPreferences,
    private val sessionManager: SessionManager2
) {

    companion object {
        const val TAG = "SsoAuthorizeUserUseCase"
    }

    private fun onError() {
        Logger2.logError(TAG, "Error in LoadCurrentUserUseCase")
    }

    private fun onLoadedCurrentUser(user: UserDM) {
        preferences.setUserBackendId(user.id)
        preferences.setUserEmail(user.email)
        preferences.setHospitalId(user.hospitalId)
        preferences.setNetworkId(user.networkId)
    }

    private fun onSuccessLoadingCurrentUser(result: LoadCurrentUserUseCase.Result) {
        // Failures are only logged, and none of them changes the value that run emits.
        when (result) {
            is LoadCurrentUserUseCase.Result.Success -> {
                onLoadedCurrentUser(result.user)
            }
            is LoadCurrentUserUseCase.Result.ErrorTokenExpired -> {
                onTokenExpiredError()
            }
            is LoadCurrentUserUseCase.Result.ErrorUnknown -> {
                onUnknownError(result.throwable)
            }
            is LoadCurrentUserUseCase.Result.Error -> {
                onError()
            }
        }
    }

    private fun onTokenExpiredError() {
        Logger2.logError(TAG, "Token Expired Error")
    }

    private fun onUnknownError(throwable: Throwable) {
        Logger2.logError(TAG, throwable.message ?: "")
    }

    private fun onUserExists(authorizeResponse: SsoResponse): Single<Boolean> {
        return Single.fromCallable {
            sessionManager.accessToken = authorizeResponse.access_token
            // A missing expiry is stored as -1, the same value the error path writes.
            sessionManager.expiresAt = authorizeResponse.expires_at ?: -1
            sessionManager.refreshToken = authorizeResponse.refresh_token
            true
        }.doOnSuccess {
            // Runs after true is produced, and its outcome is handled only in the callback, so it
            // never changes the emitted value.
            loadCurrentUserUseCase.execute { result ->
                onSuccessLoadingCurrentUser(result)
            }
        }
    }

    private fun onUserNotExists(authorizeResponse: SsoResponse): Single<Boolean> {
        return Single.fromCallable {
            // A missing token is only reported; the user data is stored anyway
            if (authorizeResponse.user_creation_token == null) {
                Logger2.crashlytics?.recordException(
                    IllegalArgumentException("User creation token is returned as null from SSO and it must not be null")
                )
            }
            preferences.setUserCreationToken(authorizeResponse.user_creation_token)
            // A null sso_user throws here, which fails the Single and triggers the session reset
            // in run.
            preferences.setUserEmail(authorizeResponse.sso_user!!.email)
            preferences.setUserCreationData(authorizeResponse.sso_user!!.toUserCreationModel())
            false
        }
    }

    fun run(ssoToken: String, ssoCode: String? = null, provider: String): Single<Boolean> {
        Logger.tag(TAG).i("run")
        // The backend call starts only after the Firebase token is fetched, and a failure in
        // either step skips the branch below and goes straight to the error handler.
        return firebaseTokenProvider.fetchToken().flatMap { token ->
            auth.sso(SsoRequest(token, SsoProviders(provider, ssoToken, ssoCode)))
        }.flatMap { authorizeResponse ->
            Logger.tag(TAG).i("run: validation success")
            if (authorizeResponse.user_exists) {
                onUserExists(authorizeResponse)
            } else {
                onUserNotExists(authorizeResponse)
            }
        }.doOnError {
            // Resetting all three values leaves no partial session behind, including tokens
            // already stored by onUserExists if a later step fails.
            sessionManager.accessToken = null
            sessionManager.expiresAt = -1
            sessionManager.refreshToken = null
        }
    }

}
