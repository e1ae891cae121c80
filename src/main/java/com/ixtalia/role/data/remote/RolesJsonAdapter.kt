/*
 * Moshi adapter that reads a set of RoleAM from either a JSON array of role objects or a single
 * role object, and cannot write. The reader is first turned into one JSON object. If
 * jsonArrayOrNull finds an array, the array path is used; otherwise the single-object fallback is
 * used.
 */
package com.ixtalia.role.data.remote

import com.ixtalia.api.common.model.RoleAM
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import json.jsonArrayOrNull
import json.jsonObjectOrNull
import json.toJsonObject
import json.toModel

class RolesJsonAdapter : JsonAdapter<Set<RoleAM>>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): Set<RoleAM> {

        val jsonObj = jsonReader.toJsonObject()
        val rolesJsonArray = jsonObj.jsonArrayOrNull()

        if (rolesJsonArray != null) {
            // One slot per array element. Elements that map to null are dropped and duplicates
            // collapse in the set, so a three-element array can yield fewer than three roles.
            return List(rolesJsonArray.length()) { index ->
                rolesJsonArray.getJSONObject(index)?.toModel(RoleAM::class.java) as RoleAM?
            }.let {
                it.filterNotNull().toSet()
            }
        } else {
            // Falls back to a single role object when no array is present
            return (jsonObj.jsonObjectOrNull()?.toModel(RoleAM::class.java) as RoleAM?)?.let { setOf(it) }
                ?: emptySet()
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Set<RoleAM>?) {
        // Serialization is not supported, so any toJson call throws.
        throw UnsupportedOperationException()
    }
}
