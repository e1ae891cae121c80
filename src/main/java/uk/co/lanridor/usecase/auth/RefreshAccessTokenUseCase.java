/*
 * Renews the access token. run asks Firebase for a token, sends it with the stored refresh token
 * through auth.refresh, and writes the returned access token, refresh token and expiry back to
 * SessionManager2. The two steps are RefreshAccessTokenStep objects with ids 0 and 1, which call
 * the static bridges here.
 */
package uk.co.lanridor.usecase.auth;

import firebase.FirebaseTokenProvider;

import nq.e0_2;

import session.SessionManager2;

import uk.co.lanridor.data.model.backend.auth.RefreshAccessTokenRequest;
import uk.co.lanridor.data.model.backend.auth.RefreshAccessTokenResponse;
import uk.co.lanridor.data.source.backend.auth.Auth;

import zp.x_2;

public class RefreshAccessTokenUseCase {

    private final Auth auth;

    private final SessionManager2 sessionManager;

    private final FirebaseTokenProvider firebaseTokenProvider;

    public RefreshAccessTokenUseCase(
            Auth auth,
            SessionManager2 sessionManager,
            FirebaseTokenProvider firebaseTokenProvider
    ) {
        this.auth = auth;
        this.sessionManager = sessionManager;
        this.firebaseTokenProvider = firebaseTokenProvider;
    }

    /**
     * Static bridge for step id 0; forwards the Firebase token to refresh.
     */
    public static x_2 runUnchecked(RefreshAccessTokenUseCase useCase, String fcmToken) {
        return useCase.refresh(fcmToken);
    }

    /**
     * Static bridge for step id 1; forwards the backend response to saveResults.
     */
    public static zp.d_2 saveResultsFrom(RefreshAccessTokenUseCase useCase, RefreshAccessTokenResponse refreshAccessTokenResponse) {
        return useCase.saveResults(refreshAccessTokenResponse);
    }

    private x_2 refresh(String fcmToken) {
        // sessionManager.refreshToken is read when this step runs, not when run is called, so the
        // request carries whatever refresh token is stored at that moment.
        return auth.refresh(new RefreshAccessTokenRequest(sessionManager.refreshToken, fcmToken));
    }

    private zp.d_2 saveResults(RefreshAccessTokenResponse refreshAccessTokenResponse) {
        // All three session fields are replaced, so the refresh token sent in the request is
        // overwritten by the one returned.
        sessionManager.setAccessToken(refreshAccessTokenResponse.getAccess_token());
        sessionManager.setRefreshToken(refreshAccessTokenResponse.getRefresh_token());
        sessionManager.setExpiresAt(refreshAccessTokenResponse.getExpires_at());
        return jq.e_2.a;
    }

    public zp.b_2 run() {
        e0_2 tokenSingle = firebaseTokenProvider.getToken();
        // firebase token -> refresh request -> store the new tokens
        RefreshAccessTokenStep refreshStep = new RefreshAccessTokenStep(this, 0);
        // The refresh step wraps tokenSingle, and the save step then wraps this result, so
        // saveResults receives the response from auth.refresh and not the Firebase token.
        oq.e_2 refreshed = new oq.e_2(tokenSingle, refreshStep, 0);
        RefreshAccessTokenStep saveStep = new RefreshAccessTokenStep(this, 1);
        // id 1 selects the save branch in RefreshAccessTokenStep; with 0, the response would reach
        // the String cast and throw.
        return new jq.b_2(5, refreshed, saveStep);
    }
}
