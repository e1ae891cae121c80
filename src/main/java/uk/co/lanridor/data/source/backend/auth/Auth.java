/*
 * Declares the backend's authentication calls as a Retrofit interface. Each method maps to a POST
 * or GET on a path under api/v4/auth, with its request body serialised from the given object, and
 * most results come back as RxJava types.
 */
package uk.co.lanridor.data.source.backend.auth;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import uk.co.lanridor.data.model.backend.auth.GetRefreshTokenResponse;
import uk.co.lanridor.data.model.backend.auth.RefreshAccessTokenRequest;
import uk.co.lanridor.data.model.backend.auth.RefreshAccessTokenResponse;
import uk.co.lanridor.data.source.backend.login.SsoResponse;
import uk.co.lanridor.data.source.backend.login.TokenResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import zp.t_2;

public interface Auth {

	/**
	 * The result is a Completable, so the caller learns only whether the request succeeded and no
	 * response body is read.
	 */
	@POST("api/v4/auth")
	Completable auth(@Body AuthRequest request);

	@GET("api/v4/auth/refresh_token")
	Single<GetRefreshTokenResponse> getRefreshToken();

	@POST("api/v4/auth/refresh_token")
	t_2<RefreshAccessTokenResponse> refresh(@Body RefreshAccessTokenRequest request);

	@POST("api/v4/auth/sso")
	Single<SsoResponse> sso(@Body SsoRequest ssoRequest);

	@POST("api/v4/auth/validate")
	Single<TokenResponse> validate(@Body ValidateRequest request);
}
