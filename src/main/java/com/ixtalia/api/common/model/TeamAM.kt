/*
 * Maps a team's JSON object. Each field carries gp @Json and Gson @SerializedName with the same
 * key, so either mapper reads the same shape. @Expose keeps each field when Gson is set to drop
 * fields without it. Every field is nullable, so absent keys stay null.
 */
package com.ixtalia.api.common.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import gp.Json
import gp.JsonClass

/**
 * The id is handed on to AssignableAM, and the team also serves as a GroupChatAM. Some keys differ
 * from their property names: daily_reports fills hasDailyReports, discoverable fills
 * isDiscoverable and user_preferences fills teamSettings.
 */
@JsonClass(generateAdapter = false)
data class TeamAM(

    @Json(name = "id")
    @Expose
    @SerializedName("id")
    override var id: Long?,

    @Json(name = "modified_at")
    @Expose
    @SerializedName("modified_at")
    val modifiedAt: Long?,

    @Json(name = "name")
    @Expose
    @SerializedName("name")
    val name: String?,

    @Json(name = "avatar")
    @Expose
    @SerializedName("avatar")
    val avatar: String?,

    @Json(name = "mim_id")
    @Expose
    @SerializedName("mim_id")
    val mimId: String?,

    @Json(name = "daily_reports")
    @Expose
    @SerializedName("daily_reports")
    val hasDailyReports: Boolean?,

    @Json(name = "public_data_id")
    @Expose
    @SerializedName("public_data_id")
    val publicDataId: String?,

    @Json(name = "discoverable")
    @Expose
    @SerializedName("discoverable")
    val isDiscoverable: Boolean?,

    @Json(name = "public_data")
    @Expose
    @SerializedName("public_data")
    val publicData: PublicDataAM?,

    @Json(name = "user_preferences")
    @Expose
    @SerializedName("user_preferences")
    val teamSettings: TeamSettingsAM?,

    @Json(name = "user_ids")
    @Expose
    @SerializedName("user_ids")
    val userIds: List<Long>?,

    @Json(name = "auto_accept")
    @Expose
    @SerializedName("auto_accept")
    val autoAccept: Boolean?

): AssignableAM(id), GroupChatAM
