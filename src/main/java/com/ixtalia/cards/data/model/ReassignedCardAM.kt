/*
 * Moshi model pairing a nullable card with a nullable flag read from the camelCase key
 * isAccessible.
 */
package com.ixtalia.cards.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
internal data class ReassignedCardAM(
    @Json(name = "card")
    val card: CardAM?,
    @Json(name = "isAccessible")
    val isAccessible: Boolean?
)
