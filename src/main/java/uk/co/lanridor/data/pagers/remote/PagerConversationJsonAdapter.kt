/*
 * Turns a JSON payload read by Moshi into a PagerConversationAM: the public fromJson gets a
 * JSONObject that may be null from the reader and hands it to the private overload, which maps it
 * by class type or yields null when there is no object.
 */
package uk.co.lanridor.data.pagers.remote

import com.ixtalia.api.common.model.PagerConversationAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import json.fromJson
import json.fromJsonOrNull
import org.json.JSONObject

class PagerConversationJsonAdapter: JsonAdapter<PagerConversationAM>() {

    // Writing is not supported; this adapter only reads.
    @ToJson
    override fun toJson(writer: JsonWriter, value: PagerConversationAM?) {
        TODO()
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): PagerConversationAM? = fromJson(
        jsonObject = jsonReader.fromJsonOrNull()
    )

    private fun fromJson(
        jsonObject: JSONObject?
    ) = jsonObject?.fromJson(type = PagerConversationAM::class.java)
}
