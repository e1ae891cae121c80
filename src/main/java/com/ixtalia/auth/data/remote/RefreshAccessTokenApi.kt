/*
 * Retrofit declaration of the token refresh endpoint: a POST whose JSON body is the request model,
 * returning the response model inside t_2.
 */
package com.ixtalia.auth.data.remote

import com.ixtalia.auth.data.model.RefreshAccessTokenRequestAM
import com.ixtalia.auth.data.model.RefreshAccessTokenResponseAM
import retrofit2.http.Body
import retrofit2.http.POST
import zp.t_2

internal interface RefreshAccessTokenApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/api/v4/auth/refresh_token")
    fun refreshAccessToken(@Body refreshAccessTokenRequestAM: RefreshAccessTokenRequestAM): t_2<RefreshAccessTokenResponseAM>
}
