/*
 * Request body for creating a room: mode, end date and a list of field names.
 */
package com.veldevex.api.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CreateRoomRequestAM(
    val roomMode: String,
    val endDate: String,
    val fields: List<String>,
)
