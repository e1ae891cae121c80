/*
 * Wraps a Kotlin function so it can be passed as an eq.d_2. The remote source passes a lambda that
 * builds the domain response, and apply_2 just calls it.
 */
package com.ixtalia.auth.data.remote

import com.ixtalia.auth.data.model.RefreshAccessTokenResponseAM
import com.ixtalia.auth.domain.model.RefreshAccessTokenResponseDM

internal class RefreshAccessTokenResponseMapper(private val mapper: (RefreshAccessTokenResponseAM) -> RefreshAccessTokenResponseDM) :
    eq.d_2<RefreshAccessTokenResponseAM, RefreshAccessTokenResponseDM> {

    override fun apply_2(remoteModel: RefreshAccessTokenResponseAM): RefreshAccessTokenResponseDM {
        // The result and any exception come straight from the wrapped function.
        return mapper.invoke(remoteModel)
    }
}
