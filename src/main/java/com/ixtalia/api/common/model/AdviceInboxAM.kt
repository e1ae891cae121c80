/*
 * Holds one advice inbox entry as parsed by Moshi from snake_case JSON, naming the team and
 * requesting user. Every property is nullable.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class AdviceInboxAM(
    @Json(name = "id") val id: Long?,
    @Json(name = "mim_id") val mimId: String?,
    @Json(name = "team") val team: TeamAM?,
    @Json(name = "requestor") val requestor: UserAM?,
)
