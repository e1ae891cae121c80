/*
 * Request body; its unannotated property names are used directly as JSON keys.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PagerConversationRequestAM(
    val subject: String,
    val call_back_number: String
)
