/*
 * A Moshi adapter for CreateRoomResponseAM that hands the actual parsing to Gson. Moshi reads the
 * whole JSON value, Gson serializes it back to text and then binds it to the model. Writing is not
 * supported.
 */
package com.ixtalia.videocall.data.network

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.veldevex.api.common.model.CreateRoomResponseAM

class CreateRoomResponseAMJsonAdapter : JsonAdapter<CreateRoomResponseAM>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): CreateRoomResponseAM? {
        // readJsonValue consumes the entire current value, even a nested one, so the reader is
        // left just past it.
        val json = Gson().toJson(jsonReader.readJsonValue())
        return Gson().fromJson(json, CreateRoomResponseAM::class.java)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: CreateRoomResponseAM?) {
        // Serializing this type through Moshi always fails with IllegalAccessException.
        throw IllegalAccessException()
    }
}
