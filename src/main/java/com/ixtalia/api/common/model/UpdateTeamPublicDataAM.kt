/*
 * Holds the public part of a team update, which nests a hospital object and also has a separate
 * hospital_id key.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isEnabled is the only property with a default, false, so Kotlin callers may leave it out.
 */
@JsonClass(generateAdapter = false)
data class UpdateTeamPublicDataAM(
    @Json(name = "keywords_input")
    val keywordsInput: String?,
    @Json(name = "tips")
    val tips: String?,
    @Json(name = "enabled")
    val isEnabled: Boolean = false,
    @Json(name = "hospital")
    val hospital: UpdateTeamHospitalAM?,
    @Json(name = "hospital_id")
    val hospitalId: Long?,
    @Json(name = "resolved_issues")
    val resolvedIssues: Int?,
    @Json(name = "average_response_time")
    val averageResponseTime: Long?,
)
