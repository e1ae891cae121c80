/*
 * Converts one HospitalAM between JSON and objects: reading takes the reader's whole object
 * through AlgorithmFactory and decodes it into HospitalAM, while writing hands the value to a
 * separate HospitalAM adapter that ServiceLocator supplies with no annotations.
 */
package com.ixtalia.hospital.data.remote

import com.ixtalia.api.common.model.HospitalAM
import app.dispatch.AlgorithmFactory
import json.FromJson
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.ToJson
import jsonutil.JsonUtil
import app.service.ServiceLocator

class HospitalJsonAdapter : JsonAdapter<HospitalAM>() {
  @FromJson
  override fun fromJson(jsonReader: JsonReader): HospitalAM? {
    return AlgorithmFactory.decode(AlgorithmFactory.readJsonObject(jsonReader), HospitalAM::class.java)
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: HospitalAM?) {
    return ServiceLocator.getService().adapter<HospitalAM>(HospitalAM::class.java, JsonUtil.NO_ANNOTATIONS).toJson(writer, value)
  }
}
