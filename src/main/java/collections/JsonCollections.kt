package collections

import app.dispatch.AlgorithmFactory
import org.json.JSONObject

/**
 * Maps the entities under "results" (an array, or one object) into a set; null results are left out.
 */
fun <T> JSONObject.mapToSet(transform: (JSONObject?) -> T?): Set<T> {
    val array = AlgorithmFactory.extractArray(this)
    if (array != null) {
        return List(array.length()) { transform(array.optJSONObject(it)) }.filterNotNull().toSet()
    }
    return setOfNotNull(AlgorithmFactory.extractObject(this)?.let(transform))
}
