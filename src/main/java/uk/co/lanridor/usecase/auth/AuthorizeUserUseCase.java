/*
 * Authorizes a user with the backend. run fetches a Firebase token, then sends each token with the
 * caller's access token as an AuthRequest through auth. The static authorizeWith lets the mapping
 * lambda reach the private authenticate.
 */
package uk.co.lanridor.usecase.auth;

import firebase.FirebaseTokenProvider;

import nq.e0_2;

import uk.co.lanridor.data.source.backend.auth.Auth;
import uk.co.lanridor.data.source.backend.auth.AuthRequest;

public class AuthorizeUserUseCase {
    private final static String TAG = "AuthorizeUserUseCase";

    private final Auth auth;
    private final FirebaseTokenProvider firebaseTokenProvider;

    public AuthorizeUserUseCase(
            Auth auth,
            FirebaseTokenProvider firebaseTokenProvider
    ) {
        this.auth = auth;
        this.firebaseTokenProvider = firebaseTokenProvider;
    }

    /**
     * Static bridge that only forwards to the private authenticate; the lambda in run calls it
     * with this.
     */
    public static zp.d_2 authorizeWith(AuthorizeUserUseCase useCase, String accessToken, String fcmToken) {
        return useCase.authenticate(accessToken, fcmToken);
    }

    private zp.d_2 authenticate(String accessToken, String fcmToken) {
        // The request is built as (accessToken, fcmToken): the access token from run's caller
        // comes first, then the Firebase token.
        return zp.b_2.from(auth.auth(new AuthRequest(accessToken, fcmToken)));
    }

    /**
     * Authorize user in backend
     *
     * @param access_token accessToken of user
     * @return complete
     */
    public zp.b_2 run(String access_token) {
        // Logs the tag and "run" through the shared logger when run is called, before the token is
        // requested.
        gm.b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");

        e0_2 tokenSingle = firebaseTokenProvider.getToken();
        // maps the firebase token into the backend auth call
        return new jq.b_2(5, tokenSingle,
                (eq.d_2) token -> authorizeWith(this, access_token, (String) token));
    }
}
