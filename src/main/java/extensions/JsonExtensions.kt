package extensions

import app.dispatch.AlgorithmFactory
import com.squareup.moshi.JsonReader
import org.json.JSONObject

fun JsonReader.readJson(): JSONObject = AlgorithmFactory.readJsonObject(this)

fun JsonReader.readJsonObject(): JSONObject = AlgorithmFactory.readJsonObject(this)

inline fun <reified T> JSONObject?.parse(): T? = AlgorithmFactory.parse(this, T::class.java)

inline fun <reified T> JSONObject?.parseAs(): T? = AlgorithmFactory.parse(this, T::class.java)

/** The object under "item" (the chat room's team, pager or advice conversation). */
val JSONObject.itemObject: JSONObject?
    get() = optJSONObject("item")
