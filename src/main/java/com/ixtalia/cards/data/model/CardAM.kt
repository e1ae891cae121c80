/*
 * JSON model of a card that maps snake_case keys to nullable properties and meets BaseAM through a
 * mutable id. The JSON key tasks fills the single task property.
 */
package com.ixtalia.cards.data.model

import androidx.annotation.Keep
import com.ixtalia.api.common.model.BaseAM
import com.ixtalia.api.common.model.PatientAM
import com.ixtalia.api.common.model.TaskAM
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
internal data class CardAM(
    @Json(name = "id")
    override var id: Long?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "subtitle")
    val subTitle: String?,
    @Json(name = "patient_id")
    val patientId: Long?,
    @Json(name = "patient")
    val patient: PatientAM?,
    @Json(name = "tasks")
    val task: TaskAM?,
    @Json(name = "editable")
    val editable: Boolean?,
    @Json(name = "team_id")
    val teamId: Long?,
    @Json(name = "user_id")
    val userId: Long?
) : BaseAM
