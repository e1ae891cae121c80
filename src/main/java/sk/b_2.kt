package sk

import org.json.JSONObject

/** Renamed builder of event properties. */
object b_2 {
    /** The properties holding the one value under key (a null value leaves it out). */
    @JvmStatic
    fun c(key: String, value: Any?): JSONObject = JSONObject().put(key, value)
}
