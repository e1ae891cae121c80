/*
 * Reads a set of users from a response that holds either an array of users or a single user
 * object. Writing is unsupported and throws.
 */
package com.ixtalia.user.data.remote

import app.dispatch.getJsonArray
import app.dispatch.getJsonObject
import app.dispatch.parseObject
import app.dispatch.readJsonObject
import app.dispatch.toList
import com.ixtalia.api.common.model.UserAM
import gp.FromJson
import gp.JsonAdapter
import gp.JsonReader
import gp.JsonWriter
import gp.ToJson

/**
 * Manual adapter to parse the API response as a set of [UserAM].
 */
internal class UsersJsonAdapter : JsonAdapter<Set<UserAM>>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): Set<UserAM> {
        val json = jsonReader.readJsonObject()
        // The array form is checked first. Entries that parse to null are dropped and equal users
        // collapse, so three entries with one unparseable yield at most two users.
        json.getJsonArray()?.let { jsonArray ->
            return jsonArray.toList { it?.parseObject<UserAM>() }.filterNotNull().toSet()
        }

        json.getJsonObject()?.let { jsonObject ->
            val user = jsonObject.parseObject<UserAM>()
            if (user != null) {
                return setOf(user)
            }
        }

        // Reached when the JSON has neither shape or its object fails to parse, giving an empty
        // set rather than null.
        return emptySet()
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Set<UserAM>?): Unit =
        throw UnsupportedOperationException()
}
