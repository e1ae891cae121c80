/*
 * Fetches a refresh token from the backend and stores it. run wraps auth.getRefreshToken() with
 * t_2.from and maps the response into saveSession, which writes the expiry and the refresh token
 * into the shared SessionManager2.
 */
package uk.co.lanridor.usecase.auth;

import session.SessionManager2;

import uk.co.lanridor.data.model.backend.auth.GetRefreshTokenResponse;
import uk.co.lanridor.data.source.backend.auth.Auth;

import zp.t_2;

public class GetRefreshTokenUseCase {

    private final Auth auth;

    private final SessionManager2 sessionManager;

    public GetRefreshTokenUseCase(
            Auth auth,
            SessionManager2 sessionManager
    ) {
        this.auth = auth;
        this.sessionManager = sessionManager;
    }

    /**
     * Static bridge the lambda in run uses to reach the private saveSession.
     */
    public static zp.d_2 saveSessionFrom(GetRefreshTokenUseCase useCase, GetRefreshTokenResponse getRefreshTokenResponse) {
        return useCase.saveSession(getRefreshTokenResponse);
    }

    private zp.d_2 saveSession(GetRefreshTokenResponse getRefreshTokenResponse) {
        // Session fields change only here, when a response arrives, not when run is called; the
        // expiry is written first, then the refresh token.
        sessionManager.setExpiresAt(getRefreshTokenResponse.getExpires_at());
        sessionManager.setRefreshToken(getRefreshTokenResponse.getRefresh_token());
        // Returns the same jq.e_2.a whatever the response held.
        return jq.e_2.a;
    }

    public zp.b_2 run() {
        t_2<GetRefreshTokenResponse> refreshToken = t_2.from(auth.getRefreshToken());
        // stores the received token data, then completes
        return new jq.b_2(5, refreshToken,
                (eq.d_2) response -> saveSessionFrom(this, (GetRefreshTokenResponse) response));
    }
}
