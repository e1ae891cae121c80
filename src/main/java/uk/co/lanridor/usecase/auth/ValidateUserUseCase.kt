/*
 * Validates an authorization code against the backend and sets up local state from the response.
 * run fetches a Firebase token, sends it with the code, then branches on whether the user exists.
 * For an existing user, the session tokens go to SessionManager, then the current user is loaded
 * and its ids are written to preferences and Crashlytics. For a new user, only the creation token
 * is stored. If any step fails, the session values and Crashlytics keys are reset.
 */
package uk.co.lanridor.usecase.auth

import android.util.Log
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase
import crash.Crashlytics
import diagnostics.AppLog
import firebase.FirebaseTokenProvider
import logging.Logger
import app.model2.UserDM
import nq.e0_2
import oq.c_2
import oq.e_2
import session.SessionManager
import uk.co.lanridor.data.source.backend.auth.Auth
import uk.co.lanridor.data.source.backend.auth.ValidateRequest
import uk.co.lanridor.data.source.backend.login.TokenResponse
import zp.t_2
import zp.x_2

/**
 * Validates an authorization code together with the Firebase token and stores either the
 * returned session or the user creation token.
 */
class ValidateUserUseCase(private val auth: Auth,
                          private val loadCurrentUserUseCase: LoadCurrentUserUseCase,
                          private val firebaseTokenProvider: FirebaseTokenProvider,
                          private val localPreferences: UserPreferences,
                          private val sessionManager: SessionManager) {

    /**
     * Each static function forwards to the private instance step of the same role on the given use
     * case, so code outside the class can reach those steps.
     */
    companion object {
        private const val TAG = "ValidateUserUseCase"

        /** run()'s validation step for a use case, as app.core2.SwitchedLambda 13 calls it. */
        @JvmStatic
        fun validateWithAuth(useCase: ValidateUserUseCase, authorizationCode: String, firebaseToken: String) =
            useCase.validateWithAuth(authorizationCode, firebaseToken)

        /** run()'s success step for Java callers (ValidateUserFunction 1). */
        @JvmStatic
        fun onValidationSuccess(response: TokenResponse, useCase: ValidateUserUseCase): x_2<Boolean> =
            useCase.onValidationSuccess(response)

        /** The profile load once the session is stored, for Java callers (ValidateUserFunction 0). */
        @JvmStatic
        fun loadCurrentUserAfterExists(useCase: ValidateUserUseCase, @Suppress("UNUSED_PARAMETER") saved: Boolean): Any =
            useCase.loadCurrentUserAfterExists()

        /** run()'s error step for Java callers (ValidateUserFunction's other ids). */
        @JvmStatic
        fun clearSessionOnError(useCase: ValidateUserUseCase, throwable: Throwable): Any = useCase.clearSessionOnError(throwable)

        /** The session store of an existing user, for Java callers (ValidateUserCallable 0). */
        @JvmStatic
        fun saveSessionFromExists(response: TokenResponse, useCase: ValidateUserUseCase): Boolean =
            useCase.saveSessionFromExists(response)

        /** The creation token store of a new user, for Java callers (ValidateUserCallable 1). */
        @JvmStatic
        fun storeUserCreationToken(response: TokenResponse, useCase: ValidateUserUseCase): Boolean =
            useCase.storeUserCreationToken(response)
    }

    /**
     * Read once per instance and shared by onLoadedCurrentUser and clearSessionOnError, which
     * write and reset the same three Crashlytics values.
     */
    private val crashlytics: Crashlytics = Crashlytics.getInstance()

    /**
     * The Boolean comes from the branch that ran: saveSessionFromExists returns true, and
     * storeUserCreationToken returns false.
     */
    fun run(authorizationCode: String): t_2<Boolean> {
        Logger.tag(TAG).log(Log.INFO, null, "run")

        // The Firebase token must be fetched first because the validate request carries it
        // alongside the authorization code.
        val validated = firebaseTokenProvider.getTokenSingle()
            .flatMap { token: String -> validateWithAuth(authorizationCode, token) }
        // Reached only when validateWithAuth yields a response, so a failed token fetch or
        // validation skips both user branches.
        val handled = validated.flatMap { response: TokenResponse -> onValidationSuccess(response) }
        // Clears the stored session when any step fails.
        return c_2(handled, { throwable: Throwable -> clearSessionOnError(throwable) }, 0)
    }

    private fun validateWithAuth(authorizationCode: String,
                                 firebaseToken: String) = auth.validate(ValidateRequest(authorizationCode, firebaseToken))

    private fun onValidationSuccess(response: TokenResponse): x_2<Boolean> {
        Logger.tag(TAG).log(Log.INFO, null, "run: validation success")

        // The backend's isUser_exists flag picks the branch, for example false sends the response
        // to onUserNotExists and no session is stored.
        return if (response.isUser_exists) {
            onUserExists(response)
        } else {
            onUserNotExists(response)
        }
    }

    private fun onUserExists(response: TokenResponse): x_2<Boolean> {
        val sessionSaved = e0_2(4) { saveSessionFromExists(response) }
        // Loads the current user once the session has been stored.
        return c_2(sessionSaved, { _: Boolean -> loadCurrentUserAfterExists() }, 1)
    }

    private fun storeUserCreationToken(response: TokenResponse): Boolean {
        // A null token is reported but does not stop the flow: null is still passed to
        // setUserCreationToken and the step still returns false.
        if (response.user_creation_token == null) {
            AppLog.crashReporter?.recordException(
                IllegalArgumentException("User creation token is returned as null and it must not be null"))
        }
        localPreferences.setUserCreationToken(response.user_creation_token)
        return false
    }

    private fun onUserNotExists(response: TokenResponse): x_2<Boolean> {
        return e0_2(4) { storeUserCreationToken(response) }
    }

    /**
     * A missing expires_at is stored as -1L, the same value clearSessionOnError writes.
     */
    private fun saveSessionFromExists(response: TokenResponse): Boolean {
        with(response) {
            sessionManager.setAccessToken(access_token)
            sessionManager.setExpiresAt(expires_at ?: -1L)
            sessionManager.setRefreshToken(refresh_token)
        }
        return true
    }

    /**
     * The loaded result goes to onSuccessLoadingCurrentUser; this method returns Unit, which is
     * what the companion's Any-typed wrapper passes on.
     */
    private fun loadCurrentUserAfterExists() {
        with(loadCurrentUserUseCase) {
            execute(::onSuccessLoadingCurrentUser)
        }
    }

    /**
     * Any result other than Success is only logged, leaving preferences and Crashlytics keys
     * unchanged.
     */
    private fun onSuccessLoadingCurrentUser(result: LoadCurrentUserUseCase.Result) {
        when (result) {
            is LoadCurrentUserUseCase.Result.Success -> onLoadedCurrentUser(result.value)
            else -> onError()
        }
    }

    /**
     * The user id is stored both as the backend id and, as a string, as the Crashlytics user
     * identifier.
     */
    private fun onLoadedCurrentUser(result: UserDM) {
        with(localPreferences) {
            setUserBackendId(result.id)
            setHospitalId(result.hospitalId)
            setNetworkId(result.networkId)
        }

        crashlytics.run {
            setUserIdentifier(result.id.toString())
            setKeyValue(result.hospitalId, "hospital_id")
            setKeyValue(result.networkId, "network_id")
        }
    }

    private fun onError() {
        AppLog.e(TAG, "Error in LoadCurrentUserUseCase")
    }

    /**
     * Only the session values and Crashlytics data are reset; the preference ids and any stored
     * creation token stay as they were.
     */
    private fun clearSessionOnError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        sessionManager.setAccessToken(null)
        sessionManager.setExpiresAt(-1L)
        sessionManager.setRefreshToken(null)

        crashlytics.run {
            setUserIdentifier("")
            setKeyValue(-1L, "hospital_id")
            setKeyValue(-1L, "network_id")
        }
    }
}
