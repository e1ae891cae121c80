/*
 * Models a pager read from JSON, together with its on-call shifts and its team; every field is
 * nullable, so absent keys become null.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = false skips Moshi code generation, so a reflective adapter must handle this
 * class.
 */
@JsonClass(generateAdapter = false)
data class PagerAM(
        @Json(name = "uuid")
        override var uuid: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "description")
        val description: String?,
        @Json(name = "created_at")
        val createdAt: Long?,
        @Json(name = "on_call_shifts")
        val shifts: List<PagerShiftAM>?,
        @Json(name = "team")
        val team: TeamAM?
) : BaseStringAM
