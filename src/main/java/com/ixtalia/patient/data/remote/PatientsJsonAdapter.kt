/*
 * Reads a set of PatientAM from JSON; writing is not supported.
 */
package com.ixtalia.patient.data.remote

import com.ixtalia.api.common.model.PatientAM
import json.JsonConverter
import json.JsonInput
import json.JsonOutput
import json.ReadsJson
import json.WritesJson
import jsonutil.data
import jsonutil.listPayload
import jsonutil.readJson
import jsonutil.with

class PatientsJsonAdapter : JsonConverter<Set<PatientAM>>() {

    @WritesJson
    override fun toJson(writer: JsonOutput, value: Set<PatientAM>?) {
        // Any attempt to serialize a set throws UnsupportedOperationException.
        throw UnsupportedOperationException()
    }

    // Accepts either a list payload or a single object; anything else yields an empty set.
    @ReadsJson
    override fun fromJson(jsonReader: JsonInput): Set<PatientAM> {
        val jsonObject = jsonReader.with()
        return jsonObject
            .listPayload()
            ?.let { array -> List(array.length()) { array.getJSONObject(it)?.readJson(PatientAM::class.java) } }
            ?.filterNotNull()
            ?.toSet()
            ?: jsonObject
                .data()
                ?.readJson(PatientAM::class.java)
                ?.let { setOf(it) }
            ?: emptySet()
    }
}
