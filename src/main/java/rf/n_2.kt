package rf

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** Kotlin's coerceIn and a coloured snackbar maker, under the names the app calls them by. */
object n_2 {
    @JvmStatic
    fun j(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** A long snackbar on view with text, its background in colorRes; i() shows it. */
    @JvmStatic
    fun r(tag: String, view: View, text: String, colorRes: Int): ColoredSnackbar {
        Log.d(tag, "snackbar: $text")
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
        return ColoredSnackbar(snackbar)
    }

    class ColoredSnackbar(private val snackbar: Snackbar) {
        fun i() {
            snackbar.show()
        }
    }
}
