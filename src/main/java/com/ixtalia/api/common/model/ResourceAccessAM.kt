/*
 * Holds one AccessAM level, READ unless another is passed in.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ResourceAccessAM(
    val access_type: AccessAM? = AccessAM.READ
)
