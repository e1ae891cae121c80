/*
 * Builds the placeholder list of an SQL IN clause.
 */
package sql

object QueryUtils {
    /** Appends count comma-separated "?" placeholders. */
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        for (i in 0 until count) {
            builder.append("?")
            // A count of 3 gives ?,?,? and a count of 0 appends nothing.
            if (i < count - 1) builder.append(",")
        }
    }
}
