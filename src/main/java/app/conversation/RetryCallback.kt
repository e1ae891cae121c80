package app.conversation

import uk.co.lanridor.screen.patientprofile.TabBaseFragment
import w20.ConfirmCallback

/** What retry does after an error; kind 3 reloads a patient profile tab. */
class RetryCallback(val kind: Int, val target: Any?) : ConfirmCallback {
    override fun onRetryClicked() {
        when (kind) {
            3 -> (target as TabBaseFragment<*>).refreshData()
            else -> (target as ConfirmCallback).onRetryClicked()
        }
    }
}
