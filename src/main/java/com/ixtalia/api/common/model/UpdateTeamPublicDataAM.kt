package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only isEnabled is non-null, and it defaults to false. The hospital is carried both as an object
 * and as hospitalId.
 */
@JsonClass(generateAdapter = false)
data class UpdateTeamPublicDataAM(
    @Json("keywords_input")
    val keywordsInput: String?,
    @Json("tips")
    val tips: String?,
    @Json("enabled")
    val isEnabled: Boolean = false,
    @Json("hospital")
    val hospital: UpdateTeamHospitalAM?,
    @Json("hospital_id")
    val hospitalId: Long?,
    @Json("resolved_issues")
    val resolvedIssues: Int?,
    @Json("average_response_time")
    val averageResponseTime: Long?,
)
