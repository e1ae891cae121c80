/*
 * Carries a hospital's public settings and figures as JSON, with a nested HospitalAM beside its
 * hospital_id.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin default makes isEnabled false when no value is passed.
 */
@JsonClass(generateAdapter = false)
data class PublicDataAM(
    @Json(name = "keywords_input")
    val keywordsInput: String?,

    @Json(name = "tips")
    val tips: String?,

    @Json(name = "enabled")
    val isEnabled: Boolean = false,

    @Json(name = "hospital")
    val hospital: HospitalAM?,

    @Json(name = "hospital_id")
    val hospitalId: Long?,

    @Json(name = "resolved_issues")
    val resolvedIssues: Int?,

    @Json(name = "average_response_time")
    val averageResponseTime: Long?
)
