/*
 * Encodes objects as JSON through Android's JsonWriter. JsonEncoder only bundles the per-class
 * encoder maps, the fallback encoder and the null-skipping option. JsonEncoderContext takes the
 * same settings plus a Writer, and encode walks a value recursively; object encoders get the
 * context so they can call back into it for their fields. Call finish after the last encode to
 * flush the output.
 */
package encoders

import android.util.JsonWriter
import java.io.Writer

/** Encodes objects to JSON with the encoders registered per class. */
class JsonEncoder(
    @JvmField val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    @JvmField val valueEncoders: Map<Class<*>, (Any) -> String>,
    @JvmField val fallbackEncoder: ((Any, JsonEncoderContext) -> Unit)?,
    @JvmField val ignoreNullValues: Boolean
)

/** Writes one JSON document to writer. */
class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    private val valueEncoders: Map<Class<*>, (Any) -> String>,
    private val fallbackEncoder: ((Any, JsonEncoderContext) -> Unit)?,
    private val ignoreNullValues: Boolean
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    /** Writes value: null, a number, boolean or string, a collection, a map, or through its class's encoder. */
    fun encode(value: Any?): JsonEncoderContext {
        // Built-in types are matched before either map, so a registered encoder for a Number,
        // Boolean, String, collection or map is never used.
        when (value) {
            null -> jsonWriter.nullValue()
            is Number -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is String -> jsonWriter.value(value)
            is Collection<*> -> {
                jsonWriter.beginArray()
                value.forEach { encode(it) }
                jsonWriter.endArray()
            }
            is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((k, v) in value) {
                    // Null values are dropped only from maps: with ignoreNullValues, {"a": null,
                    // "b": 2} becomes {"b":2}, while a null inside a collection is still written
                    // as null.
                    if (v == null && ignoreNullValues) continue
                    jsonWriter.name(k.toString())
                    encode(v)
                }
                jsonWriter.endObject()
            }
            else -> {
                // The lookup uses the exact runtime class, so a subclass of a registered class
                // finds no encoder; a value encoder wins over an object encoder for the same
                // class.
                val valueEncoder = valueEncoders[value.javaClass]
                if (valueEncoder != null) {
                    jsonWriter.value(valueEncoder(value))
                } else {
                    val encoder = objectEncoders[value.javaClass] ?: fallbackEncoder
                        ?: throw IllegalArgumentException("Couldn't find encoder for type " + value.javaClass.canonicalName)
                    // The object is opened and closed here, so an encoder writes only its names
                    // and values.
                    jsonWriter.beginObject()
                    encoder(value, this)
                    jsonWriter.endObject()
                }
            }
        }
        return this
    }

    /** Ends the document. */
    fun finish() {
        jsonWriter.flush()
    }
}
