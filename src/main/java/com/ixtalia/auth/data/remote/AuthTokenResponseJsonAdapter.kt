/*
 * A Moshi adapter that reads a token response but never writes one. It reads a generic value from
 * the stream, then converts it to TokenResponseAM.
 */
package com.ixtalia.auth.data.remote

import com.ixtalia.api.common.model.TokenResponseAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import errors.Exceptions.unsupportedOperation
import support.JsonValues.fromValue
import support.JsonValues.readValue

internal class AuthTokenResponseJsonAdapter : JsonAdapter<TokenResponseAM?>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): TokenResponseAM? {
        return fromValue(readValue(jsonReader), TokenResponseAM::class.java)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: TokenResponseAM?) {
        // Every call throws, so a Moshi instance using this adapter can decode this type but never
        // encode it.
        throw unsupportedOperation(writer, "writer")
    }
}
