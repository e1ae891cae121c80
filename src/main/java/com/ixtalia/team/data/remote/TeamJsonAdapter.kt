/*
 * Moshi adapter that reads a TeamAM by loading the whole JSON value into an object and passing it
 * to parseObject. Writing is not supported.
 */
package com.ixtalia.team.data.remote

import com.ixtalia.api.common.model.TeamAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import parsing.parseObject
import parsing.toJsonObject
import app.util2.AppUtils

/**
 * Holds mapping method for TeamAM entity
 */
class TeamJsonAdapter : JsonAdapter<TeamAM>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: TeamAM?) {
        // Always throws the exception built by AppUtils.unsupportedOperation, so this adapter can
        // only read.
        throw AppUtils.unsupportedOperation(writer, "writer")
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): TeamAM? {
        val json = jsonReader.toJsonObject()
        return json.parseObject(TeamAM::class.java)
    }

}
