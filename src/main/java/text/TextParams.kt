package text

/** A text to lay out with its size, line limit and spans. */
class TextParams(var text: CharSequence?) {
    var size: Float = -Float.MAX_VALUE

    var maxLines: Int = Int.MIN_VALUE

    var spans: Array<Any>? = null
}
