/*
 * Turns a JSONObject into a set by applying transform through collections' mapToSet.
 */
package mapping

import collections.mapToSet
import org.json.JSONObject

object JsonSetMapper {
    fun <T> toSet(json: JSONObject, transform: (JSONObject?) -> T?): Set<T> = json.mapToSet(transform)
}
