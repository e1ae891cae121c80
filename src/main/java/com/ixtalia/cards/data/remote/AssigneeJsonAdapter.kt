/*
 * Moshi adapter that reads one assignee object into a concrete AssignableAM subtype and throws on
 * any write. fromJson reads the raw object with readJson and passes it to parseAssignee. The
 * companion makes parseAssignee public, so any JSONObject can be turned into an assignee by the
 * same rules.
 */
package com.ixtalia.cards.data.remote

import com.ixtalia.api.common.model.AssignableAM
import com.ixtalia.api.common.model.TeamAM
import com.ixtalia.api.common.model.UnknownEntityAM
import com.ixtalia.api.common.model.UserAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import extensions.parse
import extensions.readJson
import org.json.JSONObject

internal class AssigneeJsonAdapter : JsonAdapter<AssignableAM>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): AssignableAM? {
        return jsonReader.readJson().parseAssignee()
    }

    // Writing assignees is not supported
    @ToJson
    override fun toJson(writer: JsonWriter, value: AssignableAM?) {
        throw UnsupportedOperationException()
    }

    companion object {
        // The concrete assignee type is chosen by the prefix of the "key" field
        fun JSONObject?.parseAssignee(): AssignableAM? {
            // A null object gives null instead of an error.
            return if (this != null) {
                when {
                    // A missing key makes getString throw, and a failed parse throws
                    // IllegalArgumentException. For example, key USER_12 parses as UserAM, TEAM_3
                    // as TeamAM, and any other value as UnknownEntityAM.
                    getString("key").startsWith("USER") -> this.parse<UserAM>()?.copy() ?: throw IllegalArgumentException()
                    getString("key").startsWith("TEAM") -> this.parse<TeamAM>()?.copy() ?: throw IllegalArgumentException()
                    else -> this.parse<UnknownEntityAM>()?.copy() ?: throw IllegalArgumentException()
                }
            } else {
                null
            }
        }
    }
}
