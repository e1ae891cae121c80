/*
 * Moshi adapter that reads an UpdatedTaskAM. It first converts the reader's content into a JSON
 * object, then maps that object to the model with the jsonutil toModel helper.
 */
package com.ixtalia.task.data.remote

import com.ixtalia.api.common.model.UpdatedTaskAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import jsonutil.toJSONObject
import jsonutil.toModel

class UpdatedTaskAdapter : JsonAdapter<UpdatedTaskAM>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: UpdatedTaskAM?): Unit = TODO("Not yet implemented")

    @FromJson
    override fun fromJson(jsonReader: JsonReader): UpdatedTaskAM? {
        val json = jsonReader.toJSONObject()
        return json.toModel(UpdatedTaskAM::class.java)
    }
}
