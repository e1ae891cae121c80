/*
 * Reads a payload into a Set of PagerAM and never supports writing. The stream becomes one JSON
 * object. An array inside it is parsed element by element; otherwise a nested single object
 * becomes a one-item set. With neither, or when that single object parses to null, the result is
 * empty.
 */
package com.ixtalia.api.common.adapter.common

import com.ixtalia.api.common.model.PagerAM
import json.FromJson
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.ToJson
import org.json.JSONArray
import org.json.JSONObject
import app.dispatch.AlgorithmFactory
import app.util2.AppUtils

class PagersJsonAdapter : JsonAdapter<Set<PagerAM>>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: Set<PagerAM>?) {
        throw AppUtils.unsupportedOperation(writer, "writer")
    }

    // The payload carries either an array of pagers or a single pager object.
    @FromJson
    override fun fromJson(jsonReader: JsonReader): Set<PagerAM> {

        val pagersSetJsonObject = AlgorithmFactory.toJsonObject(jsonReader)

        // Any non-null array wins, even an empty one: an empty array yields an empty set without
        // trying the single-object fallback.
        return AlgorithmFactory.findJsonArray(pagersSetJsonObject)
            ?.let { pagersArrayJsonArray: JSONArray ->

                (0 until pagersArrayJsonArray.length())
                    .map { index: Int ->

                        pagersArrayJsonArray.getJSONObject(index)
                    }
                    .mapNotNull { pagerJsonObject: JSONObject? ->

                        pagerJsonObject
                            ?.let {

                                // Elements that parse to null are dropped by mapNotNull, and toSet
                                // keeps only one of any pagers that compare equal, so three
                                // entries with two equal give a set of two.
                                AlgorithmFactory.parseObject(
                                    pagerJsonObject,
                                    PagerAM::class.java
                                )
                            }
                    }
                    .toSet()
            }
            ?: AlgorithmFactory.findJsonObject(pagersSetJsonObject)
                ?.let { pagerJsonObject: JSONObject ->

                    AlgorithmFactory.parseObject(
                        pagerJsonObject,
                        PagerAM::class.java
                    )
                }
                ?.let(::setOf)
            ?: emptySet()

    }
}
