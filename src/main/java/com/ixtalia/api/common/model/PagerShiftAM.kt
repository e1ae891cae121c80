/*
 * Models one user's on-call shift on a pager.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * assignedAt is a String but unassignedAt is a Long, so the JSON must supply them as different
 * types.
 */
@JsonClass(generateAdapter = false)
data class PagerShiftAM(
        @Json(name = "uuid")
        override var uuid: String?,
        @Json(name = "user")
        val user: UserAM?,
        @Json(name = "assigned_at")
        val assignedAt: String?,
        @Json(name = "unassigned_at")
        val unassignedAt: Long?
) : BaseStringAM
