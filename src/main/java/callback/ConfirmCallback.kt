package callback

/**
 * An inline error's retry (w20.ConfirmCallback) for lists that refresh: pressing retry refreshes
 * the list.
 */
interface ConfirmCallback : w20.ConfirmCallback {
    fun onRefresh()

    override fun onRetryClicked() = onRefresh()
}
