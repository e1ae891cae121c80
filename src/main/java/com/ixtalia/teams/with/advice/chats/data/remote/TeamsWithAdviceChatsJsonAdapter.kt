/*
 * Moshi adapter for TeamsWithAdviceChatsAM that only parses: reading goes through
 * AlgorithmFactory, and writing always throws.
 */
package com.ixtalia.teams.with.advice.chats.data.remote

import com.ixtalia.teams.with.advice.chats.data.model.TeamsWithAdviceChatsAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import app.dispatch.AlgorithmFactory

class TeamsWithAdviceChatsJsonAdapter : JsonAdapter<TeamsWithAdviceChatsAM>() {

    // Serialization is not supported by this adapter
    @ToJson
    override fun toJson(writer: JsonWriter, value: TeamsWithAdviceChatsAM?) {
        throw UnsupportedOperationException()
    }

    /**
     * Reads the reader's current value with AlgorithmFactory.readJsonValue, then passes it with
     * the target class to AlgorithmFactory.fromJsonValue.
     */
    @FromJson
    override fun fromJson(jsonReader: JsonReader): TeamsWithAdviceChatsAM =
        AlgorithmFactory.fromJsonValue(
            AlgorithmFactory.readJsonValue(jsonReader),
            TeamsWithAdviceChatsAM::class.java,
        )
}
