/*
 * Describes a team update body that both Moshi and Gson can map. Each property carries the same
 * key name for both libraries, and every field is nullable.
 */
package com.ixtalia.api.common.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UpdateTeamAM(
    @Json(name = "name")
    @Expose
    @SerializedName("name")
    val name: String?,
    @Json(name = "mim_id")
    @Expose
    @SerializedName("mim_id")
    val mimId: String?,
    @Json(name = "discoverable")
    @Expose
    @SerializedName("discoverable")
    val isDiscoverable: Boolean?,
    @Json(name = "public_data")
    @Expose
    @SerializedName("public_data")
    val publicData: UpdateTeamPublicDataAM?,
    @Json(name = "user_preferences")
    @Expose
    @SerializedName("user_preferences")
    val teamSettings: TeamSettingsAM?,
    @Json(name = "auto_accept")
    @Expose
    @SerializedName("auto_accept")
    val autoAccept: Boolean?,
)
