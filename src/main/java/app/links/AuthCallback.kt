package app.links

import android.text.util.Linkify
import android.widget.TextView
import androidx.core.text.util.LinkifyCompat

/** Turns the web addresses in a message text into links. */
object AuthCallback {

    @JvmStatic
    fun makeLinksClickable(textView: TextView) {
        LinkifyCompat.addLinks(textView, Linkify.WEB_URLS)
    }
}
