/*
 * Kotlin extensions over AlgorithmFactory's JSON helpers; each hands its receiver to one helper
 * and returns that result.
 */
package parsing

import app.dispatch.AlgorithmFactory
import com.squareup.moshi.JsonReader
import org.json.JSONArray
import org.json.JSONObject

fun JsonReader.toJsonObject(): JSONObject = AlgorithmFactory.readJsonObject(this)

/**
 * A null receiver is handed on unchanged.
 */
fun <T> JSONObject?.parseObject(type: Class<T>): T? = AlgorithmFactory.parse(this, type)

val JSONObject.array: JSONArray?
    get() = AlgorithmFactory.extractArray(this)

val JSONObject.nestedObject: JSONObject?
    get() = AlgorithmFactory.extractObject(this)
