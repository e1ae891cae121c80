package snackbars

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

object SnackbarFactory {
    /** A long snackbar with the message on the given background colour (tag names the caller in logs). */
    @JvmStatic
    fun create(tag: String?, root: View, message: String, colorRes: Int): Snackbar {
        val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(root.context, colorRes))
        return snackbar
    }
}
