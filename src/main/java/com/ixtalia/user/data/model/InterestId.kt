/*
 * Value class that wraps a Long interest id, used in CreateUserAM's interests list.
 */
package com.ixtalia.user.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlin.jvm.JvmInline

@JvmInline
@Keep
@JsonClass(generateAdapter = false)
value class InterestId(val id: Long)
