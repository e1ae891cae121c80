/*
 * Reads pager shifts into a set that is never null. An array in the reader's JSONObject is mapped
 * element by element through PagerShiftJsonAdapter; otherwise a lone shift object gives a
 * one-element set, and anything else gives an empty set.
 */
package uk.co.lanridor.data.pagers.remote

import com.ixtalia.api.common.model.PagerShiftAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import json.array
import json.asJsonObject
import json.fromJsonOrNull
import org.json.JSONObject

class PagerShiftsJsonAdapter: JsonAdapter<Set<PagerShiftAM>>() {

    // Writing is not supported; this adapter only reads.
    @ToJson
    override fun toJson(writer: JsonWriter, value: Set<PagerShiftAM>?) {
        TODO()
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): Set<PagerShiftAM> = fromJson(
        jsonObject = jsonReader.fromJsonOrNull()
    )

    // The payload holds either an array of shifts or a single shift object.
    private fun fromJson(
        jsonObject: JSONObject?,
    ): Set<PagerShiftAM> {

        val pagerShiftJsonAdapter = PagerShiftJsonAdapter()

        // The return inside let leaves fromJson itself, so the single-object path below runs only
        // when no array is found.
        jsonObject.array?.let { jsonArray ->
            return List(jsonArray.length()) {
                val index = it
                // getJSONObject throws if an element is not an object; null results are dropped
                // and equal shifts collapse, so three elements with one null give at most two
                // shifts.
                pagerShiftJsonAdapter.fromJson(
                    jsonObject = jsonArray.getJSONObject(index)
                )
            }.filterNotNull().toSet()
        }

        return jsonObject.asJsonObject?.let { jsonObject ->
            pagerShiftJsonAdapter.fromJson(jsonObject = jsonObject)
        }?.let { pagerShiftAM ->
            setOf(pagerShiftAM)
        }.orEmpty()
    }
}
