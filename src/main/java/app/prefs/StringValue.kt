/*
 * Wraps a String; two instances are equal and hash alike when their texts match, and each prints
 * as its wrapped text.
 */
package app.prefs

class StringValue(val value: String) {

    override fun equals(other: Any?): Boolean {
        if (other is StringValue) {
            return value == other.value
        }
        return false
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
