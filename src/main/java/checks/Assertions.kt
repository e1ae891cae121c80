/*
 * Writes a warning-level log line tagged "Assertions"; nothing is thrown.
 */
package checks

import android.util.Log

object Assertions {
    @JvmStatic
    fun log(message: String) {
        Log.w("Assertions", message)
    }
}
