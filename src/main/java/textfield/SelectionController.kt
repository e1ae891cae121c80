package textfield

/** A field's picked value and the action that applies it (FocusChangeListener kind 1 reapplies it when focus changes). */
open class SelectionController(var value: Any?, private val onApply: (Any?) -> Unit) {

    fun applyValue(value: Any?) {
        this.value = value
        onApply(value)
    }
}
