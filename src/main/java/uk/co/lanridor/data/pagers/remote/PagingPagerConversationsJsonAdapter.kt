/*
 * Reads a set of pager conversations from a payload that holds either a JSON array or a single
 * conversation object. Each element is parsed by the single-conversation adapter, and writing is
 * unsupported.
 */
package uk.co.lanridor.data.pagers.remote

import com.ixtalia.api.common.model.PagerConversationAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import json.readJson
import json.toJsonArray
import json.toJsonObject
import org.json.JSONObject

class PagingPagerConversationsJsonAdapter :
    JsonAdapter<Set<PagerConversationAM>>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: Set<PagerConversationAM>?) {
        throw UnsupportedOperationException()
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader) =
        jsonReader.readJson().fromJson()

    // The payload holds either an array of conversations or a single conversation.
    fun JSONObject.fromJson(): Set<PagerConversationAM> {
        // Reuses the single-conversation adapter, so every element gets the same parsing and the
        // same exception on failure.
        val parseConversation = { json: JSONObject ->
            with(PagingPagerConversationJsonAdapter()) { json.fromJson() }
        }
        // When the payload converts to an array, each element is parsed in order; otherwise it is
        // treated as one object, and if that fails too the result is empty.
        val array = toJsonArray()
        val list = when {
            array != null -> array.run {
                (0 until length()).map {
                    parseConversation(getJSONObject(it))
                }.toList()
            }
            else -> toJsonObject()?.let(parseConversation)?.let { listOf(it) } ?: emptyList()
        }
        // Duplicates collapse here, so a payload that lists the same conversation twice yields one
        // entry.
        return list.toSet()
    }

}
