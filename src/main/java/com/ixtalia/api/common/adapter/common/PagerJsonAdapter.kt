/*
 * Reads a single PagerAM by turning the incoming stream into a JSON object and mapping that object
 * onto PagerAM. The writing direction throws instead of producing output, so the adapter only
 * reads.
 */
package com.ixtalia.api.common.adapter.common

import com.ixtalia.api.common.model.PagerAM
import json.FromJson
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.ToJson
import app.dispatch.AlgorithmFactory
import app.util2.AppUtils

class PagerJsonAdapter : JsonAdapter<PagerAM>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: PagerAM?) {
        // Nothing is written, and any attempt to serialize a PagerAM fails here.
        throw AppUtils.unsupportedOperation(writer, "writer")
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): PagerAM? {
        return AlgorithmFactory.toJsonObject(jsonReader)
            .let {
                AlgorithmFactory.parseObject(it, PagerAM::class.java)
            }
    }
}
