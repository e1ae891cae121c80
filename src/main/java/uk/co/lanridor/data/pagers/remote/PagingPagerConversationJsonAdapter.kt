/*
 * Reads one pager conversation by loading the JSON into a JSONObject and parsing that into
 * PagerConversationAM. Writing is not supported, so the adapter only reads.
 */
package uk.co.lanridor.data.pagers.remote

import com.ixtalia.api.common.model.PagerConversationAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import json.parseJson
import json.readJson
import json.toJsonObject
import org.json.JSONObject

class PagingPagerConversationJsonAdapter :
    JsonAdapter<PagerConversationAM>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: PagerConversationAM?) {
        // Any attempt to serialise through this adapter throws.
        throw UnsupportedOperationException()
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader) =
        jsonReader.readJson().toJsonObject().fromJson()

    /**
     * A null object, or a parse that returns null, throws IllegalArgumentException; otherwise the
     * parsed conversation is copied and returned.
     */
    fun JSONObject?.fromJson(): PagerConversationAM =
        this?.parseJson(PagerConversationAM::class.java)?.copy()
            ?: throw IllegalArgumentException()
}
