package app.ui2

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Link handling of a message text: a tap on a link hands the link, after urlResolver, to
 * onLinkClick instead of opening it directly; taps elsewhere behave as usual.
 */
class UrlLinkMovementMethod(
    private val urlResolver: (String) -> String,
    private val onLinkClick: (View, String) -> Boolean
) : LinkMovementMethod() {

    /** A link handler that takes the link alone; the tap always counts as handled. */
    constructor(urlResolver: (String) -> String, onLinkClick: (Any?) -> Unit) :
        this(urlResolver, { _: View, url: String -> onLinkClick(url); true })

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null) {
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (link != null && onLinkClick(widget, urlResolver(link.url))) {
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
