package json

import app.dispatch.AlgorithmFactory
import org.json.JSONArray
import org.json.JSONObject

// Reading helpers of the pager adapters: the whole payload is read into a JSONObject, whose
// "results" member holds either an array of items or a single item.

fun com.squareup.moshi.JsonReader.readJson(): JSONObject = AlgorithmFactory.readJsonObject(this)

fun com.squareup.moshi.JsonReader.fromJsonOrNull(): JSONObject? = AlgorithmFactory.readJsonObject(this)

val JSONObject?.array: JSONArray?
    get() = AlgorithmFactory.extractArray(this)

val JSONObject?.asJsonObject: JSONObject?
    get() = AlgorithmFactory.extractObject(this)

fun JSONObject?.toJsonArray(): JSONArray? = AlgorithmFactory.extractArray(this)

fun JSONObject?.toJsonObject(): JSONObject? = AlgorithmFactory.extractObject(this)

fun <T> JSONObject.fromJson(type: Class<T>): T? = AlgorithmFactory.parse(this, type)

fun <T> JSONObject.parseJson(type: Class<T>): T? = AlgorithmFactory.parse(this, type)
