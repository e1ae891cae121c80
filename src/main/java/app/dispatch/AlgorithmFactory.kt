package app.dispatch

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON helpers the backend's read adapters share. A response is read whole into a JSONObject;
 * a list (or one entity in its place) comes under its "results" key, and models are decoded from
 * an object by Moshi.
 */
object AlgorithmFactory {

    const val RESULTS = "results"

    /** The camera runnables' log check (their message was not kept): whether [tag] logs at [level]. */
    @JvmStatic
    fun log(level: Int, tag: String): Boolean = android.util.Log.isLoggable(tag, level)

    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** Reads the next value whole, as Moshi gives it (maps, lists, strings, numbers, booleans). */
    fun readJsonValue(reader: JsonReader): Any? = reader.readJsonValue()

    /** Reads the next value whole; it must be a JSON object. */
    fun readJsonObject(reader: JsonReader): JSONObject = JSONObject(reader.readJsonValue() as Map<*, *>)

    fun toJsonObject(reader: JsonReader): JSONObject = readJsonObject(reader)

    /** The array under "results", or null when it is missing or not an array. */
    fun extractArray(json: JSONObject?): JSONArray? = json?.optJSONArray(RESULTS)

    fun extractJsonArray(json: JSONObject?): JSONArray? = extractArray(json)

    fun findJsonArray(json: JSONObject?): JSONArray? = extractArray(json)

    /** The object under "results", or null when it is missing or not an object. */
    fun extractObject(json: JSONObject?): JSONObject? = json?.optJSONObject(RESULTS)

    fun extractJsonObject(json: JSONObject?): JSONObject? = extractObject(json)

    fun findJsonObject(json: JSONObject?): JSONObject? = extractObject(json)

    /** Decodes the object into the model type; null for a null object. */
    fun <T> parse(json: JSONObject?, type: Class<T>): T? =
        json?.let { moshi.adapter(type).fromJson(it.toString()) }

    fun <T> decode(json: JSONObject?, type: Class<T>): T? = parse(json, type)

    fun <T> parseObject(json: JSONObject?, type: Class<T>): T? = parse(json, type)

    /** Decodes a value read with [readJsonValue] into the model type. */
    fun <T> fromJsonValue(value: Any?, type: Class<T>): T = moshi.adapter(type).fromJsonValue(value) as T
}

fun JsonReader.readJsonObject(): JSONObject = AlgorithmFactory.readJsonObject(this)

inline fun <reified T> JSONObject?.parseObject(): T? = AlgorithmFactory.parse(this, T::class.java)

fun JSONObject?.getJsonArray(): JSONArray? = AlgorithmFactory.extractArray(this)

fun JSONObject?.getJsonObject(): JSONObject? = AlgorithmFactory.extractObject(this)

/** Maps each element of the array, read as an object (null for a JSON null). */
fun <R> JSONArray.toList(transform: (JSONObject?) -> R): List<R> =
    List(length()) { index -> transform(optJSONObject(index)) }

fun readValue(reader: JsonReader): Any? = AlgorithmFactory.readJsonValue(reader)

fun <T> convertValue(value: Any?, type: Class<T>): T = AlgorithmFactory.fromJsonValue(value, type)
