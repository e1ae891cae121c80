/*
 * Reads a single pager shift through Moshi: the reader yields a JSONObject that may be null, and
 * the JSONObject overload maps it to PagerShiftAM or returns null.
 */
package uk.co.lanridor.data.pagers.remote

import com.ixtalia.api.common.model.PagerShiftAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import json.fromJson
import json.fromJsonOrNull
import org.json.JSONObject

class PagerShiftJsonAdapter: JsonAdapter<PagerShiftAM>() {

    // Writing is not supported; this adapter only reads.
    @ToJson
    override fun toJson(writer: JsonWriter, value: PagerShiftAM?) {
        TODO()
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): PagerShiftAM? = fromJson(
        jsonObject = jsonReader.fromJsonOrNull()
    )

    /**
     * Public because PagerShiftsJsonAdapter calls this overload for each shift object it already
     * holds, with no JsonReader involved.
     */
    fun fromJson(
        jsonObject: JSONObject?,
    ) = jsonObject?.fromJson(type = PagerShiftAM::class.java)
}
