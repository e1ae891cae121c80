/*
 * Moshi model holding nullable lists of team ids and user ids.
 */
package com.ixtalia.cards.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
internal data class ReassignCardAM(
    val teams: List<Long>?,
    val users: List<Long>?
)
