/*
 * Moshi adapter that builds SingleUseUrlAM from JSON in two steps: it reads the raw value, then
 * converts it to the model class.
 */
package com.ixtalia.files.data.remote

import app.dispatch.convertValue
import app.dispatch.readValue
import com.ixtalia.files.data.model.SingleUseUrlAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class FileJsonAdapter : JsonAdapter<SingleUseUrlAM>() {
    // This adapter only reads; writing is not supported.
    @ToJson
    override fun toJson(writer: JsonWriter, value: SingleUseUrlAM?) {
        throw UnsupportedOperationException()
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): SingleUseUrlAM {
        val valueNode = readValue(jsonReader)
        // The target class is SingleUseUrlAM, whose url field is nullable, so the result can hold
        // a null URL.
        val json =  convertValue(valueNode, SingleUseUrlAM::class.java)
        return json
    }
}
