/*
 * Moshi adapter that reads a JSON collection of assignees into a Set, parsing each element as
 * AssignableAM. Writing always throws UnsupportedOperationException.
 */
package com.ixtalia.cards.data.remote

import collections.mapToSet
import com.ixtalia.api.common.model.AssignableAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import extensions.parse
import extensions.readJson

internal class AssigneesJsonAdapter : JsonAdapter<Set<AssignableAM>>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): Set<AssignableAM> {
        // Because the result is a Set, elements that parse to equal assignees end up as one entry.
        return jsonReader.readJson().mapToSet {
            it.parse<AssignableAM>()
        }
    }

    // Writing assignees is not supported
    @ToJson
    override fun toJson(writer: JsonWriter, value: Set<AssignableAM>?) {
        throw UnsupportedOperationException()
    }
}
