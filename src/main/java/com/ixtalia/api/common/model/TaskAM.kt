package com.ixtalia.api.common.model

import gp.Json
import gp.JsonClass

/**
 * Key "title" fills content. Every field is nullable, completedAt too, as a task not yet completed has none.
 */
@JsonClass(generateAdapter = false)
data class TaskAM(

    @Json(name = "id")
    override var id: Long?,

    @Json(name = "title")
    val content: String?,

    @Json(name = "modified_at")
    val modifiedAt: Long?,

    @Json(name = "completed")
    val completed: Boolean?,

    @Json(name = "completed_by")
    val completedBy: TaskCompletedByUserAM?,

    @Json(name = "completed_at")
    val completedAt: Long?

): BaseAM
