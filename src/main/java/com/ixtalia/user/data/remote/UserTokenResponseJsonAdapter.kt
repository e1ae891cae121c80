/*
 * Reads a token response from a JSON object into TokenResponseAM. The adapter is read-only.
 */
package com.ixtalia.user.data.remote

import com.ixtalia.api.common.model.TokenResponseAM
import app.dispatch.parseObject
import app.dispatch.readJsonObject
import gp.FromJson
import gp.JsonAdapter
import gp.JsonReader
import gp.JsonWriter
import gp.ToJson

/**
 * Adapter to parse the response to TokenResponseAM
 */
internal class UserTokenResponseJsonAdapter : JsonAdapter<TokenResponseAM>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): TokenResponseAM? =
        jsonReader.readJsonObject()
            .parseObject<TokenResponseAM>()

    /**
     * Serialising is not supported: any attempt to write a TokenResponseAM throws
     * UnsupportedOperationException.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: TokenResponseAM?): Unit =
        throw UnsupportedOperationException()
}
