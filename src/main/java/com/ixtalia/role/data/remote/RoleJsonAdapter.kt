/*
 * Moshi adapter for a single RoleAM. Reading turns the reader's JSON into an object and maps it
 * with toModel. Writing hands the value to the RoleAM adapter obtained from ServiceLocator.
 */
package com.ixtalia.role.data.remote

import com.ixtalia.api.common.model.RoleAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import json.toJsonObject
import json.toModel
import app.service.ServiceLocator

class RoleJsonAdapter : JsonAdapter<RoleAM>() {

    /**
     * A null result from toModel passes through as null because the cast is nullable.
     */
    @FromJson
    override fun fromJson(jsonReader: JsonReader): RoleAM? =
        jsonReader.toJsonObject().toModel(RoleAM::class.java) as RoleAM?

    @ToJson
    override fun toJson(writer: JsonWriter, value: RoleAM?) =
        ServiceLocator.getService()
            .adapter(RoleAM::class.java)
            .toJson(writer, value)
}
