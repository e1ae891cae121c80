/*
 * Reads and writes a single PatientAM as JSON; reading wraps the input and maps it to PatientAM,
 * which may yield null.
 */
package com.ixtalia.patient.data.remote

import com.ixtalia.api.common.model.PatientAM
import json.JsonConverter
import json.JsonInput
import json.JsonOutput
import json.ReadsJson
import json.WritesJson
import jsonsupport.JsonQualifiers
import jsonutil.readJson
import jsonutil.with
import serialization.JsonProvider

class PatientJsonAdapter : JsonConverter<PatientAM>() {

    @ReadsJson
    override fun fromJson(jsonReader: JsonInput): PatientAM? =
        jsonReader
            .with()
            .readJson(PatientAM::class.java)

    @WritesJson
    override fun toJson(writer: JsonOutput, value: PatientAM?) {
        // Writing uses the converter the shared provider returns for PatientAM with no qualifiers,
        // passing it the value even when null.
        JsonProvider.get()
            .converterFor(PatientAM::class.java, JsonQualifiers.NONE)
            .toJson(writer, value)
    }
}
