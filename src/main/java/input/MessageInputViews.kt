package input

/** Told of each change of a text field. */
fun interface TextListener {
    fun onTextChanged(text: String)
}

/** The chat's message input; textListener is told of its text. */
open class MessageInputView(@JvmField val textListener: TextListener)

/** The field a sent message is edited in; textListener is told of its text. */
open class EditMessageView(@JvmField val textListener: TextListener)
