/*
 * Holds the returned team entries in two lists, inside and outside, each entry keyed by a string.
 */
package com.ixtalia.team.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class AskAdviceTeamsResponse(
    val inside: List<AskAdviceTeamResponse>,
    val outside: List<AskAdviceTeamResponse>,
)
