package dialog

import android.content.Context

/** A spinner dialog with a line of text (the platform's ProgressDialog; setText sets its message). */
@Suppress("DEPRECATION")
class ProgressDialog(context: Context) : android.app.ProgressDialog(context) {
    fun setText(text: CharSequence) = setMessage(text)
}
