/*
 * Reads a set of UpdatedTaskAM from either an array or a single object in the JSON. Array elements
 * that fail to map are dropped, a lone object becomes a one-element set, and anything else gives
 * an empty set.
 */
package com.ixtalia.task.data.remote

import com.ixtalia.api.common.model.UpdatedTaskAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import jsonutil.findJSONArray
import jsonutil.findJSONObject
import jsonutil.map
import jsonutil.toJSONObject
import jsonutil.toModel

class UpdatedTasksAdapter : JsonAdapter<Set<UpdatedTaskAM>>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: Set<UpdatedTaskAM>?): Unit = TODO("Not yet implemented")

    @FromJson
    override fun fromJson(jsonReader: JsonReader): Set<UpdatedTaskAM> {
        val json = jsonReader.toJSONObject()
        return json.findJSONArray()?.run {
            // When an array is found but every element maps to null, the result is an empty set,
            // not the single-object fallback, because the run block still returns non-null.
            map { json -> json?.toModel(UpdatedTaskAM::class.java) }.filterNotNull().toSet()
        } ?: json.findJSONObject()?.toModel(UpdatedTaskAM::class.java)?.let {
            setOf(it)
        } ?: emptySet()
    }
}
