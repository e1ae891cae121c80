/*
 * Pairs an updated task with the count of tasks still remaining, both nullable, mapped from JSON
 * through Moshi.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UpdatedTaskAM(
    @Json(name = "tasks_remaining") val noOfRemainingTasks: Int?,
    @Json(name = "updated_task") val task: TaskAM?
)
