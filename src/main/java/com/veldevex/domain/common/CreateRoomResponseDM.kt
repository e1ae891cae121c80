/*
 * Domain form of a created room; unlike the API response, every field is non-null.
 */
package com.veldevex.domain.common

data class CreateRoomResponseDM(
    val roomUrl: String,
    val hostRoomUrl: String,
    val viewerRoomUrl: String,
    val endDate: String,
)
