/*
 * Models the conversation that ChatRoomAM holds as adviceConversation, and implements GroupChatAM.
 * Both Moshi (@Json) and Gson (@Expose, @SerializedName) read it under the same snake_case keys.
 * The id fields teamId, requestorId and userIds sit alongside the full team, requestor and
 * resolver objects.
 */
package com.ixtalia.api.common.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TelneRixAM(
    @Expose
    @SerializedName("id")
    @Json(name = "id")
    val id: Long?,

    @Expose
    @SerializedName("team_id")
    @Json(name = "team_id")
    val teamId: Long?,

    @Expose
    @SerializedName("user_ids")
    @Json(name = "user_ids")
    val userIds: List<Long>?,

    @Expose
    @SerializedName("mim_id")
    @Json(name = "mim_id")
    val mimId: String?,

    @Expose
    @SerializedName("requestor_id")
    @Json(name = "requestor_id")
    val requestorId: Long?,

    @Expose
    @SerializedName("public_team_resolved")
    @Json(name = "public_team_resolved")
    val publicTeamResolved: Boolean?,

    @Expose
    @SerializedName("requestor_resolved")
    @Json(name = "requestor_resolved")
    val requestorResolved: Boolean?,

    @Expose
    @SerializedName("modified_at")
    @Json(name = "modified_at")
    val modifiedAt: Long?,

    @Expose
    @SerializedName("team")
    @Json(name = "team")
    val team: TeamAM?,

    @Expose
    @SerializedName("requestor")
    @Json(name = "requestor")
    val requestor: UserAM?,

    @Expose
    @SerializedName("resolver")
    @Json(name = "resolver")
    val resolver: UserAM?,
) : GroupChatAM
