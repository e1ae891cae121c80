/*
 * Moshi model read from snake_case JSON keys, where deleted maps to isDeleted. Every field is
 * nullable, and radius, latitude and longitude arrive as strings rather than numbers.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class HospitalAM(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "radius") val radius: String?,
    @Json(name = "deleted") val isDeleted: Boolean?,
    @Json(name = "latitude") val latitude: String?,
    @Json(name = "longitude") val longitude: String?,
    @Json(name = "network_id") val networkId: Int?
)
