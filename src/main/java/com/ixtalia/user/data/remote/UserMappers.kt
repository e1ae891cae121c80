package com.ixtalia.user.data.remote

import com.ixtalia.api.common.model.AvatarAM
import com.ixtalia.api.common.model.TokenResponseAM
import com.ixtalia.api.common.model.UserAM
import com.ixtalia.domain.common.AvatarDM
import com.ixtalia.domain.common.TokenResponseDM
import app.model2.UserDM
import users.UserMapper

/** The backend user as a domain user (UserMapper). */
internal fun UserAM.toDM(): UserDM = UserMapper.toDomain(this)

/** Missing tokens become empty, a missing expiry zero and a missing existence flag false. */
internal fun TokenResponseAM.toDM(): TokenResponseDM =
    TokenResponseDM(
        userCreationToken = userCreationToken ?: "",
        doesUserExists = doesUserExists ?: false,
        accessToken = accessToken ?: "",
        tokenExpiryTime = tokenExpiryTime ?: 0L,
        refreshToken = refreshToken ?: ""
    )

internal fun AvatarAM.toDM(): AvatarDM = AvatarDM(key, url)
