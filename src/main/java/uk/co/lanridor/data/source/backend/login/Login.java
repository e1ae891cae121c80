/*
 * Retrofit calls that DELETE the login resource and PUT a RefreshFCMToken body, each returning
 * b_2.
 */
package uk.co.lanridor.data.source.backend.login;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PUT;

import zp.b_2;

public interface Login {
    @DELETE("api/v4/login")
    b_2 logout();

    @PUT("api/v4/login/fcm")
    b_2 refreshFCMToken(@Body RefreshFCMToken token);
}
