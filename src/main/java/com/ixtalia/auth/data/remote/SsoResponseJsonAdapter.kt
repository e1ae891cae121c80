/*
 * A Moshi adapter for SSO responses that decodes but never encodes. The JSON is read into a
 * generic value, then converted to SsoResponseAM.
 */
package com.ixtalia.auth.data.remote

import com.ixtalia.auth.data.model.SsoResponseAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import errors.Exceptions.unsupportedOperation
import support.JsonValues.fromValue
import support.JsonValues.readValue

internal class SsoResponseJsonAdapter : JsonAdapter<SsoResponseAM?>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): SsoResponseAM? {
        return fromValue(readValue(jsonReader), SsoResponseAM::class.java)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: SsoResponseAM?) {
        // Every call throws, so this type can only be decoded.
        throw unsupportedOperation(writer, "writer")
    }
}
