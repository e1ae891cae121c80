/*
 * Moshi model with two nullable lists of assignables, results and selected, mapped by reflection
 * because generated adapters are turned off.
 */
package com.ixtalia.cards.data.model

import androidx.annotation.Keep
import com.ixtalia.api.common.model.AssignableAM
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
internal data class AssigneesAM(
    val results: List<AssignableAM>?,
    val selected: List<AssignableAM>?
)
