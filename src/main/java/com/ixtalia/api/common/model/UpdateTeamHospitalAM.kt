/*
 * Pairs a hospital id with its name for a team's public data.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UpdateTeamHospitalAM(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "name")
    val name: String?,
)
