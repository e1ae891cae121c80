/*
 * Models a pager conversation between a requestor and on-call users, tied to a pager through
 * pagerUUID. Gson and Moshi annotations carry the same JSON keys, so either library maps it alike.
 */
package com.ixtalia.api.common.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PagerConversationAM(
        @Expose @SerializedName("uuid")
        @Json(name = "uuid")
        override var uuid: String?,
        @Expose @SerializedName("mim_id")
        @Json(name = "mim_id")
        val mimId: String?,
        @Expose @SerializedName("pager_uuid")
        @Json(name = "pager_uuid")
        val pagerUUID: String?,
        @Expose @SerializedName("created_at")
        @Json(name = "created_at")
        val createdAt: Long?,
        @Expose @SerializedName("subject")
        @Json(name = "subject")
        val subject: String?,
        @Expose @SerializedName("call_back_number")
        @Json(name = "call_back_number")
        val callbackNumber: String?,
        @Expose @SerializedName("requestor")
        @Json(name = "requestor")
        val requestor: UserAM?,
        @Expose @SerializedName("requestor_archived")
        @Json(name = "requestor_archived")
        val hasRequestorArchived: Boolean?,
        @Expose @SerializedName("on_call_users")
        @Json(name = "on_call_users")
        val onCallUsers: List<UserAM>?,
        @Expose @SerializedName("on_call_users_archived")
        @Json(name = "on_call_users_archived")
        val hasOnCallUsersArchived: Boolean?
) : BaseStringAM, GroupChatAM, com.ixtalia.api.common.model.GroupChat
