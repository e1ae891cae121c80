/*
 * Response from room creation; every field is nullable, so a missing JSON key parses as null
 * instead of failing.
 */
package com.veldevex.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CreateRoomResponseAM(
    @Json(name = "meetingId") val meetingId: String?,
    @Json(name = "roomUrl") val roomUrl: String?,
    @Json(name = "startDate") val startDate: String?,
    @Json(name = "endDate") val endDate: String?,
    @Json(name = "hostRoomUrl") val hostRoomUrl: String?,
    @Json(name = "viewerRoomUrl") val viewerRoomUrl: String?,
)
