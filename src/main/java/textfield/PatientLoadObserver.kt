package textfield

/**
 * The focus state of a search field whose suggestions load as it is used (FocusChangeListener kind
 * 2): refresh runs the given action with the current state; losing focus deactivates and hides it.
 */
open class PatientLoadObserver(private val onRefresh: (PatientLoadObserver) -> Unit) {

    var isFocused: Boolean = false

    var isVisible: Boolean = false

    var active: Boolean = false
        private set

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun refresh() {
        onRefresh(this)
    }
}
