/*
 * Carries a required team token and its expiry, read from the camelCase key expiresAt.
 */
package com.ixtalia.api.common.model

import gp.Json
import gp.JsonClass

@JsonClass(generateAdapter = false)
data class TeamTokenAM(

    @Json(name = "token")
    val token: String,

    @Json(name = "expiresAt")
    val expiryDate: Long

)
