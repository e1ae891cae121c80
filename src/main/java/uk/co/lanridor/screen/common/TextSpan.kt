/*
 * Two TextSource value types, a link and a bold one; each returns its own value from getText.
 */
package uk.co.lanridor.screen.common

import app.chat.TextSource

class TextSpan {
    data class LinkSpan(val value: String, val url: String) : TextSource { override fun getText() = value }
    data class BoldSpan(val value: String) : TextSource { override fun getText() = value }
}
