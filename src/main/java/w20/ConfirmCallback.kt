package w20

/** Told when the user presses retry on an inline error. */
fun interface ConfirmCallback {

    fun onRetryClicked()
}
