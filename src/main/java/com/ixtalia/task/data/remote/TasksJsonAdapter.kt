/*
 * Reads a set of TaskAM from either shape the JSON may take. If findJSONArray finds an array, each
 * element is mapped and null results are dropped. Otherwise a single object becomes a one-element
 * set, and with neither the set is empty.
 */
package com.ixtalia.task.data.remote

import com.ixtalia.api.common.model.TaskAM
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

class TasksJsonAdapter : JsonAdapter<Set<TaskAM>>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: Set<TaskAM>?): Unit = TODO("Not yet implemented")

    @FromJson
    override fun fromJson(jsonReader: JsonReader): Set<TaskAM> {
        val json = jsonReader.toJSONObject()
        return json.findJSONArray()?.run {
            // toSet collapses elements that compare equal, so duplicate tasks in the array give
            // one entry.
            map { json -> json?.toModel(TaskAM::class.java) }.filterNotNull().toSet()
        } ?: json.findJSONObject()?.toModel(TaskAM::class.java)?.let {
            setOf(it)
        } ?: emptySet()
    }
}
