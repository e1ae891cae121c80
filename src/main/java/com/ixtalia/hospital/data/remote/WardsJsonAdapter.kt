/*
 * Reads a set of WardAM from JSON that holds either an array or one object, and writing always
 * throws.
 */
package com.ixtalia.hospital.data.remote

import com.ixtalia.api.common.model.WardAM
import errors.AppUtils
import app.dispatch.AlgorithmFactory
import json.FromJson
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.ToJson

class WardsJsonAdapter : JsonAdapter<Set<WardAM>>() {
  // Accepts either an array of wards or a single ward object.
  @FromJson
  override fun fromJson(jsonReader: JsonReader): Set<WardAM> {
    val root = AlgorithmFactory.readJsonObject(jsonReader)
    // When no array is found, the else branch treats the root as one ward object.
    val array = AlgorithmFactory.extractJsonArray(root)
    return if (array != null) {
      val length = array.length()
      val out = ArrayList<WardAM?>(length)
      for (i in 0 until length) {
        // Null elements and elements that decode to null are kept as null here and removed below,
        // so two elements with one null give at most one ward.
        out.add(array.getJSONObject(i)?.let { AlgorithmFactory.decode(it, WardAM::class.java) })
      }
      // toSet also merges wards that are equal.
      out.filterNotNull().toSet()
    } else {
      val ward = AlgorithmFactory.extractJsonObject(root)?.let {
        AlgorithmFactory.decode(it, WardAM::class.java) as WardAM?
      }
      // A missing object or a null decode gives an empty set.
      ward?.let { setOf(it) } ?: emptySet()
    }
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: Set<WardAM>?) {
    throw AppUtils.unsupportedOperation(writer, "writer")
  }
}
