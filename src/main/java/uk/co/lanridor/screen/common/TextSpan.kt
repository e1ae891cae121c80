package uk.co.lanridor.screen.common

import app.chat.TextSource

class TextSpan {
    /**
     * Text pieces that carry a link url or bold styling alongside their text.
     */
    data class LinkSpan(override val text: String, val url: String) : TextSource
    data class BoldSpan(override val text: String) : TextSource
}
