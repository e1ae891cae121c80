/*
 * Turns a Moshi JsonReader into an org.json JSONObject and pulls arrays, inner objects or models
 * out of it, with every helper handing the work to AlgorithmFactory. map turns each element of an
 * array into a result, passing null for any element that is not an object, as optJSONObject
 * returns.
 */
package jsonutil

import app.dispatch.AlgorithmFactory
import com.squareup.moshi.JsonReader
import org.json.JSONArray
import org.json.JSONObject

object JsonUtil {
    /** For Moshi's adapter(type, annotations): the adapter with no qualifier annotations. */
    val NO_ANNOTATIONS: Set<Annotation> = emptySet()
}

/**
 * Reads the reader's whole current value; the two reader extensions below make the same call.
 */
fun JsonReader.toJSONObject(): JSONObject = AlgorithmFactory.readJsonObject(this)

fun JsonReader.readJsonObject(): JSONObject = AlgorithmFactory.readJsonObject(this)

fun JsonReader.with(): JSONObject = AlgorithmFactory.readJsonObject(this)

fun <T> JSONObject?.toModel(type: Class<T>): T? = AlgorithmFactory.parse(this, type)

fun <T> JSONObject?.readJson(type: Class<T>): T? = AlgorithmFactory.parse(this, type)

fun <T> mapTo(json: JSONObject?, type: Class<T>): T? = AlgorithmFactory.parse(json, type)

/**
 * findJSONArray and listPayload make one call, as do the three object extractors below.
 */
fun JSONObject?.findJSONArray(): JSONArray? = AlgorithmFactory.extractArray(this)

fun JSONObject?.listPayload(): JSONArray? = AlgorithmFactory.extractArray(this)

fun JSONObject?.findJSONObject(): JSONObject? = AlgorithmFactory.extractObject(this)

fun JSONObject?.data(): JSONObject? = AlgorithmFactory.extractObject(this)

fun JSONObject?.unwrapRoot(): JSONObject? = AlgorithmFactory.extractObject(this)

/** Maps each element of the array, read as an object (null for a JSON null). */
fun <R> JSONArray.map(transform: (JSONObject?) -> R): List<R> =
    List(length()) { index -> transform(optJSONObject(index)) }
