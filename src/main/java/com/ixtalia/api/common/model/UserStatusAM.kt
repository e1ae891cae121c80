/*
 * Carries a user's availability and star state; JSON keys match the property names, and the
 * transient id is skipped.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UserStatusAM(
    @Transient
    override var id: Long?,
    val availability: String?,
    val isUserStarred: Boolean?,
    val unavailableDuration: Int?
) : BaseAM
