/*
 * Reads a set of HospitalAM from JSON that holds either an array or one object, and writing always
 * throws.
 */
package com.ixtalia.hospital.data.remote

import com.ixtalia.api.common.model.HospitalAM
import errors.AppUtils
import app.dispatch.AlgorithmFactory
import json.FromJson
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.ToJson

class HospitalsJsonAdapter : JsonAdapter<Set<HospitalAM>>() {
  // Accepts either an array of hospitals or a single hospital object.
  @FromJson
  override fun fromJson(jsonReader: JsonReader): Set<HospitalAM> {
    val root = AlgorithmFactory.readJsonObject(jsonReader)
    // When no array is found, the else branch treats the root as one hospital object.
    val array = AlgorithmFactory.extractJsonArray(root)
    return if (array != null) {
      val length = array.length()
      val out = ArrayList<HospitalAM?>(length)
      for (i in 0 until length) {
        // Null elements and elements that decode to null are both kept as null here and dropped
        // below, so three elements with one null give at most two hospitals.
        out.add(array.getJSONObject(i)?.let { AlgorithmFactory.decode(it, HospitalAM::class.java) })
      }
      // toSet also merges hospitals that are equal.
      out.filterNotNull().toSet()
    } else {
      val hospital = AlgorithmFactory.extractJsonObject(root)?.let {
        AlgorithmFactory.decode(it, HospitalAM::class.java) as HospitalAM?
      }
      // A missing object or a null decode gives an empty set.
      hospital?.let { setOf(it) } ?: emptySet()
    }
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: Set<HospitalAM>?) {
    throw AppUtils.unsupportedOperation(writer, "writer")
  }
}
