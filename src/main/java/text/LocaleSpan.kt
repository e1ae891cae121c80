package text

/** A span naming the voice (speaker) of the spanned text. */
class LocaleSpan(@JvmField val name: String) {
    companion object {
        const val KEY_NAME = "name"
    }
}
