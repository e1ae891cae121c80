/*
 * Moshi adapter for TaskAM. Reading turns the stream into a JSON object and maps it with the
 * jsonutil toModel helper, while writing passes to the adapter for TaskAM that ServiceLocator's
 * service returns.
 */
package com.ixtalia.task.data.remote

import app.service.ServiceLocator
import com.ixtalia.api.common.model.TaskAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import jsonutil.toJSONObject
import jsonutil.toModel

class TaskJsonAdapter : JsonAdapter<TaskAM>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): TaskAM? {
        val json = jsonReader.toJSONObject()
        return json.toModel(TaskAM::class.java)

    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: TaskAM?) {
        ServiceLocator.getService().adapter(TaskAM::class.java).toJson(writer, value)
    }
}
