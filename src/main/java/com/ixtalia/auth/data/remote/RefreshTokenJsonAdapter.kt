/*
 * A public Moshi adapter that reads RefreshTokenAM and refuses to write it. JSON is first read
 * into a generic value, then converted to the model class.
 */
package com.ixtalia.auth.data.remote

import com.ixtalia.auth.data.model.RefreshTokenAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import errors.Exceptions.unsupportedOperation
import support.JsonValues.fromValue
import support.JsonValues.readValue

class RefreshTokenJsonAdapter : JsonAdapter<RefreshTokenAM?>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): RefreshTokenAM? {
        return fromValue(readValue(jsonReader), RefreshTokenAM::class.java)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: RefreshTokenAM?) {
        // Serialising always throws, so this adapter works only for decoding.
        throw unsupportedOperation(writer, "writer")
    }
}
