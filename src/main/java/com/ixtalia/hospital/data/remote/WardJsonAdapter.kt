/*
 * Converts one WardAM: reading decodes the reader's whole object through AlgorithmFactory, and
 * writing delegates to a WardAM adapter that ServiceLocator supplies with no annotations.
 */
package com.ixtalia.hospital.data.remote

import com.ixtalia.api.common.model.WardAM
import app.dispatch.AlgorithmFactory
import json.FromJson
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.ToJson
import jsonutil.JsonUtil
import app.service.ServiceLocator

class WardJsonAdapter : JsonAdapter<WardAM>() {
  @FromJson
  override fun fromJson(jsonReader: JsonReader): WardAM? {
    return AlgorithmFactory.decode(AlgorithmFactory.readJsonObject(jsonReader), WardAM::class.java)
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: WardAM?) {
    return ServiceLocator.getService().adapter<WardAM>(WardAM::class.java, JsonUtil.NO_ANNOTATIONS).toJson(writer, value)
  }
}
