package app.auth

import android.text.util.Linkify
import android.widget.TextView

/** Makes the web links in a message text tappable. */
object AuthCallback {
    @JvmStatic
    fun linkify(textView: TextView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS)
    }
}
