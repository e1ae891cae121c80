/*
 * Pagination links that Moshi reads without a generated adapter; either link may be null.
 */
package com.ixtalia.team.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class AskAdvicePagination(
    val last: String?,
    val next: String?,
)
