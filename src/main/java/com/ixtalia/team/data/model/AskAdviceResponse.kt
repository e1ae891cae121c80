/*
 * Top-level Moshi response that pairs the inside and outside team lists with their pagination
 * links.
 */
package com.ixtalia.team.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class AskAdviceResponse(
    val results: AskAdviceTeamsResponse,
    val links: AskAdvicePagination,
)
