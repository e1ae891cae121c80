/*
 * A Moshi adapter that reads a refresh-token response and cannot write one. Parsing reads the JSON
 * into a generic value first, then converts that value into RefreshAccessTokenResponseAM.
 */
package com.ixtalia.auth.data.remote

import com.ixtalia.auth.data.model.RefreshAccessTokenResponseAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import errors.Exceptions.unsupportedOperation
import support.JsonValues.fromValue
import support.JsonValues.readValue

internal class RefreshAccessTokenResponseJsonAdapter : JsonAdapter<RefreshAccessTokenResponseAM?>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): RefreshAccessTokenResponseAM? {
        // Reading the whole value before converting means the reader has moved past this object
        // whether or not the conversion succeeds.
        return fromValue(readValue(jsonReader), RefreshAccessTokenResponseAM::class.java)
    }

    @ToJson
    override fun toJson(
        writer: JsonWriter,
        value: RefreshAccessTokenResponseAM?
    ) {
        // Encoding always throws the exception from unsupportedOperation, so this adapter is for
        // responses only.
        throw unsupportedOperation(writer, "writer")
    }
}
