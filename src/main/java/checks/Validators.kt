/*
 * Rejects negative ints: -1 throws IllegalArgumentException "negative: -1", while 0 passes.
 */
package checks

object Validators {
    @JvmStatic
    fun requireNonNegative(value: Int) {
        require(value >= 0) { "negative: $value" }
    }
}
