/*
 * Value class that wraps a Long affiliation id, used in CreateUserAM's affiliations list.
 */
package com.ixtalia.user.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlin.jvm.JvmInline

@JvmInline
@Keep
@JsonClass(generateAdapter = false)
value class AffiliationId(val id: Long)
