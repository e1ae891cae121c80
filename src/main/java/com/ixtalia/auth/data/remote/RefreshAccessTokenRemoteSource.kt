/*
 * Turns a domain refresh request into a call to the refresh endpoint and pairs that call with a
 * mapper to the domain response. The one field is set once by whichever constructor runs. The
 * Retrofit constructor stores a lazy API, and the wrapping constructor stores another source.
 * refreshAccessToken reads the API through the wrapped source, so it needs an instance that wraps
 * one built from a Retrofit.
 */
package com.ixtalia.auth.data.remote

import com.ixtalia.auth.data.model.RefreshAccessTokenRequestAM
import com.ixtalia.auth.data.model.RefreshAccessTokenResponseAM
import com.ixtalia.auth.domain.model.RefreshAccessTokenRequestDM
import com.ixtalia.auth.domain.model.RefreshAccessTokenResponseDM
import retrofit2.Retrofit

class RefreshAccessTokenRemoteSource {

    // Holds either the wrapped remote source or the lazily created API.
    private val refreshAccessTokenApi: Any

    constructor(service: RefreshAccessTokenRemoteSource) {
        refreshAccessTokenApi = service
    }

    /** Takes the Retrofit client from the Koin scope (ServiceFactory kind 25). */
    constructor(scope: k20.Scope) : this(scope.get<Retrofit>())

    constructor(retrofit: Retrofit) {
        // retrofit.create runs only on the first read of value, not when this source is
        // constructed.
        refreshAccessTokenApi = lazy { retrofit.create(RefreshAccessTokenApi::class.java) }
    }

    fun refreshAccessToken(refreshAccessTokenRequestDM: RefreshAccessTokenRequestDM): oq.e_2<RefreshAccessTokenResponseAM, RefreshAccessTokenResponseDM> {
        // This cast needs the field to hold a wrapped source, and that source's own field must
        // hold the lazy API set by the Retrofit constructor.
        val service = refreshAccessTokenApi as RefreshAccessTokenRemoteSource
        // A null FCM token goes into the request model as an empty string.
        val remoteModel = RefreshAccessTokenRequestAM(
            refreshAccessTokenRequestDM.refreshToken,
            refreshAccessTokenRequestDM.fcmToken.orEmpty()
        )

        @Suppress("UNCHECKED_CAST")
        val api = (service.refreshAccessTokenApi as Lazy<RefreshAccessTokenApi>).value
        // The response's access token becomes accessToken. Arguments are positional, so their order must
        // match RefreshAccessTokenResponseDM.
        return oq.e_2(
            api.refreshAccessToken(remoteModel),
            RefreshAccessTokenResponseMapper { refreshAccessTokenResponseAM ->
                RefreshAccessTokenResponseDM(
                    refreshAccessTokenResponseAM.accessToken!!,
                    refreshAccessTokenResponseAM.refreshToken!!,
                    refreshAccessTokenResponseAM.expiresAt!!,
                )
            },
            1
        )
    }
}
