package uk.co.lanridor.usecase.common

import com.ixtalia.preferences.UserPreferences
import jq.f_2
import jq.n_2
import logging.Logger2
import app.net.error.NetworkIoException
import scheduling.SchedulerProvider
import session.SessionManager2
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.common.error.exception.KeepSessionException
import uk.co.lanridor.common.error.exception.UserNotAuthenticatedException
import uk.co.lanridor.data.source.backend.ErrorResponse
import uk.co.lanridor.zaldemex.model.MimIdentity
import uk.co.lanridor.usecase.auth.GetRefreshTokenUseCase
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase
import zp.t_2
import zp.x_2

/**
 * Represents the use case which maintains the API session. It refreshes the access token when it has expired,
 * fetching the refresh token first when it is not present.
 * If the refresh fails because the user is not authenticated, the session is finished.
 */

class KeepSessionUseCase(
        private val getRefreshTokenUseCase: GetRefreshTokenUseCase,
        private val refreshAccessTokenUseCase: RefreshAccessTokenUseCase,
        private val localPreferences: UserPreferences,
        private val chatDisconnectUseCase: ChatDisconnectUseCase,
        private val chatConnectUseCase: ChatConnectUseCase,
        private val chatAuthenticateUseCase: ChatAuthenticateUseCase,
        private val schedulerProvider: SchedulerProvider,
        private val sessionManager: SessionManager2
) {

    /**
     * Guards against starting a second refresh while one is running. It is set to true before the
     * refresh chain is subscribed and cleared only through resetRefreshInProgress.
     */
    private val isRefreshInProgress = AtomicBoolean(false)

    /**
     * Every caller of run during one refresh watches this same subject, so all of them get the one
     * outcome. It is replaced once a finished refresh has left it in the state checked in run.
     */
    private var responseSubject = xq.b_2()


    companion object {

        private const val TAG = "KeepSessionUseCase"
        private const val HTTP_CODE_UNAUTHORIZED = 401
        private const val HTTP_CODE_NOT_FOUND = 404

        /** The chat authentication step for Java callers (KeepSessionAdapter's apply). */
        @JvmStatic
        fun handleAuthData(useCase: KeepSessionUseCase, authData: app.util.source.MimAuthData<MimIdentity, String>): x_2<Boolean> =
            useCase.authenticateChat(authData)

        /** The end of a renewal for Java callers (KeepSessionAdapter's run): clears the in-progress flag. */
        @JvmStatic
        fun onKeepSessionComplete(useCase: KeepSessionUseCase) = useCase.resetRefreshInProgress()
    }

    private fun authenticateChat(authData: androidx.core.util.Pair<MimIdentity, String>): x_2<Boolean> {
        return chatAuthenticateUseCase.run(authData.first, authData.second)
    }


    private fun resetRefreshInProgress() {
        isRefreshInProgress.set(false)
    }

    /**
     * A NetworkIoException counts as not authenticated here, as do a 401 with an expired refresh
     * token and a 404 with a missing document. Every other failure becomes a KeepSessionException.
     */
    private fun isUserNotAuthenticatedError(error: Throwable, errorResponse: ErrorResponse?): Boolean {
        if (error is NetworkIoException) {
            return true
        }
        //refresh token is not exist || not valid
        return errorResponse != null && errorResponse.`is`(HTTP_CODE_UNAUTHORIZED, ErrorResponse.InternalCode.EXPIRED_REFRESH_TOKEN) ||
                errorResponse != null && errorResponse.`is`(HTTP_CODE_NOT_FOUND, ErrorResponse.InternalCode.DOCUMENT_NOT_FOUND)
    }

    /**
     * Without a stored refresh token, one is fetched first and the renew request follows it. With
     * a token, the fetch is skipped.
     */
    private fun prepareFullRenewSessionPath(): t_2<Boolean> {
        if (sessionManager.refreshToken == null) {
            Logger2.d(TAG, "Refresh token is not present")
            return getRefreshTokenUseCase
                    .run()
                    .b(prepareRenewSessionRequest())
        } else {
            Logger2.d(TAG, "Refresh token is present")
            return prepareRenewSessionRequest()
        }

    }

    /**
     * The user's backend id is passed as a string, and the chat token is read from the session
     * manager each time this runs.
     */
    private fun prepareMimAuthData(): androidx.core.util.Pair<MimIdentity, String> {
         return androidx.core.util.Pair(MimIdentity(localPreferences.userBackendId.toString(), localPreferences.userDisplayName)
         , sessionManager.mimToken)
    }

    /**
     * The steps run in this order: refresh the access token, disconnect the chat, reconnect it,
     * then authenticate with the refreshed data.
     */
    private fun prepareRenewSessionRequest(): t_2<Boolean> {
        val chatReconnect = refreshAccessTokenUseCase
                .run()
                .j(wq.e_2.c)
                .a(chatDisconnectUseCase.run())
                .a(chatConnectUseCase.run())
        // The auth data is built inside a Callable rather than when this chain is assembled, so
        // the session values are read later.
        val mimAuthData = n_2(chatReconnect, Callable { prepareMimAuthData() }, null)
        val chatAuthentication = oq.e_2(mimAuthData,
                { authData: androidx.core.util.Pair<MimIdentity, String> -> authenticateChat(authData) }, 0) as t_2<Boolean>
        // The in-progress flag is cleared here. Without this, every later run call would take the
        // in-progress branch and only watch the subject.
        return nq.c_2(4, chatAuthentication, { resetRefreshInProgress() })
    }

    /**
     * This method is entry point for the keep session logic. It refreshes the access token when it has expired.
     *
     * @return a Completable which completes when the session was renewed or needs no renewal, and fails with
     * UserNotAuthenticatedException when the user is not authenticated any more, or with KeepSessionException otherwise.
     */
    @Synchronized
    fun run(): zp.b_2 {
        Logger2.o(TAG, "run")
        val previousResponseState = responseSubject.c.get()
        // A subject left in this state by an earlier refresh is not reused, because the next
        // refresh needs a fresh one.
        if ((previousResponseState == xq.b_2.y && responseSubject.d == null)
                || (responseSubject.c.get() == xq.b_2.y && responseSubject.d != null)) {
            //the previous refresh has already finished, so a new response subject is needed for the next one
            Logger2.o(TAG, "Previous Refresh has finished")
            responseSubject = xq.b_2()
        }
        if (isRefreshInProgress.get()) {
            Logger2.o(TAG, "Refreshing is in progress")
            //the current refresh is in progress, we should just watch for the results and pass them to outside
            return f_2(6, responseSubject)
        } else {
            Logger2.o(TAG, "Refreshing hasn't been in progress")
            // An expiry equal to the current time already counts as expired.
            val shouldRefreshToken = sessionManager.accessTokenExpiry <= System.currentTimeMillis()
            if (shouldRefreshToken) {
                //the access token has expired, so it has to be refreshed
                isRefreshInProgress.set(true)
                Logger2.o(TAG, "Need to refresh access token")
                prepareFullRenewSessionPath().f(object : io.reactivex.observers.b_2<Boolean>() {

                    override fun onSuccess(value: Boolean) {
                        Logger2.d(TAG, "Token was refreshed: authenticated: $value")
                        // A false result is not an error from the chain, yet it is still reported
                        // as UserNotAuthenticatedException.
                        if (value)
                            responseSubject.onComplete()
                        else
                            responseSubject.onError(UserNotAuthenticatedException())
                    }

                    override fun onError(e: Throwable) {
                        Logger2.d(TAG, "Token fail to refresh", e)
                        resetRefreshInProgress()
                        val error = ErrorHelper.parseErrorResponse(e)
                        if (isUserNotAuthenticatedError(e, error)) {
                            responseSubject.onError(UserNotAuthenticatedException())
                        } else {
                            responseSubject.onError(KeepSessionException(error))
                        }
                    }
                })
                return f_2(6, responseSubject)

            } else {
                //the access token is still valid
                Logger2.o(TAG, "No need to refresh access token")
                // No refresh is needed, so the caller gets a result that completes at once and
                // nothing touches the subject.
                return jq.e_2.a
            }

        }
    }

}
