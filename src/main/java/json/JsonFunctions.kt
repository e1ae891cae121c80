/*
 * Gives Moshi's types short names and adds extension helpers that all hand the work to
 * AlgorithmFactory: a reader is read whole into a JSONObject, which can then yield an array, an
 * inner object or a model.
 */
package json

import app.dispatch.AlgorithmFactory
import org.json.JSONArray
import org.json.JSONObject

typealias JsonConverter<T> = com.squareup.moshi.JsonAdapter<T>
typealias JsonInput = com.squareup.moshi.JsonReader
typealias JsonOutput = com.squareup.moshi.JsonWriter
typealias ReadsJson = com.squareup.moshi.FromJson
typealias WritesJson = com.squareup.moshi.ToJson

fun com.squareup.moshi.JsonReader.toJsonObject(): JSONObject = AlgorithmFactory.readJsonObject(this)

fun JSONObject?.jsonArrayOrNull(): JSONArray? = AlgorithmFactory.extractArray(this)

fun JSONObject?.jsonObjectOrNull(): JSONObject? = AlgorithmFactory.extractObject(this)

fun <T> JSONObject?.toModel(type: Class<T>): T? = AlgorithmFactory.parse(this, type)
