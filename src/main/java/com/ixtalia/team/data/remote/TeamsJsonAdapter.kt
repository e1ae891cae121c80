/*
 * Moshi adapter that reads a set of TeamAM from either a JSON array or a single nested object.
 * Writing throws, as in TeamJsonAdapter.
 */
package com.ixtalia.team.data.remote

import com.ixtalia.api.common.model.TeamAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import parsing.array
import parsing.nestedObject
import parsing.parseObject
import parsing.toJsonObject
import app.util2.AppUtils

/**
 * Holds mapping method for a set of TeamAM entities
 */
class TeamsJsonAdapter : JsonAdapter<Set<TeamAM>>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: Set<TeamAM>?) {
        throw AppUtils.unsupportedOperation(writer, "writer")
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): Set<TeamAM> {
        val json = jsonReader.toJsonObject()

        // The teams come either as an array or as a single nested object
        val jsonArray = json.array
        // The array is checked first, and its result is returned even when empty, so a nested
        // object next to it is never read.
        if (jsonArray != null) {
            // Entries that parse to null are dropped, and toSet removes duplicates by equals. For
            // example, three elements with one failing give at most two teams.
            return List(jsonArray.length()) { index ->
                jsonArray.getJSONObject(index)?.parseObject(TeamAM::class.java)
            }
                .filterNotNull()
                .toSet()
        }

        // A parsed nested team becomes a one-element set. A missing object or a failed parse falls
        // through to the empty set.
        val nestedJson = json.nestedObject
        if (nestedJson != null) {
            val value = nestedJson.parseObject(TeamAM::class.java)
            if (value != null) {
                return setOf(value)
            }
        }

        return emptySet()
    }

}
