package app.compose.text

import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that runs onClick when the spanned text is tapped.
 */
class ClickableSpanWrapper(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }
}
