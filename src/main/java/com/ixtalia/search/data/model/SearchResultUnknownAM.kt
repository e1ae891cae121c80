/*
 * Minimal search result variant with only the id and uuid that it forwards to SearchResultAM.
 */
package com.ixtalia.search.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class SearchResultUnknownAM(
    @Json(name = "id") override var id: Long?,
    @Json(name = "uuid") override var uuid: String?
) : SearchResultAM(id = id, uuid = uuid)
