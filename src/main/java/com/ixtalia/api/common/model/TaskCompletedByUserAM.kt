/*
 * Holds the id and first and last name of whoever completed a task, each nullable.
 */
package com.ixtalia.api.common.model

import gp.Json
import gp.JsonClass

@JsonClass(generateAdapter = false)
data class TaskCompletedByUserAM(

    @Json(name = "id")
    override var id: Long?,

    @Json(name = "first_name")
    val firstName: String?,

    @Json(name = "last_name")
    val lastName: String?

): BaseAM
