/*
 * Converts dp to pixels: 10 dp at density 2.0 gives 20.0.
 */
package we

import android.content.Context

object UnitsConverter {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
}
