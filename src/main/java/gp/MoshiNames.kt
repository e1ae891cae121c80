// Renamed names of Moshi (com.squareup.moshi): each is the real Moshi type under the short name.
package gp

/**
 * Each alias is the Moshi type itself, so annotations and adapters behave unchanged under these
 * names.
 */
typealias Json = com.squareup.moshi.Json
typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias FromJson = com.squareup.moshi.FromJson
typealias ToJson = com.squareup.moshi.ToJson
/**
 * Names Moshi, the object that hands out JsonAdapters.
 */
typealias ServiceComponent = com.squareup.moshi.Moshi

/**
 * These are second names for the same types as above, one for each type except Moshi.
 */
typealias o_2 = com.squareup.moshi.Json
typealias s_2 = com.squareup.moshi.JsonClass
typealias r_2<T> = com.squareup.moshi.JsonAdapter<T>
typealias w_2 = com.squareup.moshi.JsonReader
typealias c0_2 = com.squareup.moshi.JsonWriter
typealias n_2 = com.squareup.moshi.FromJson
typealias q0_2 = com.squareup.moshi.ToJson
