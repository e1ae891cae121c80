package handlers

import uk.co.lanridor.screen.patientprofile.PatientInfoFragment
import w20.ConfirmCallback

/** Retry on an inline error, by kind: 2 reloads the patient shown by a PatientInfoFragment. */
class ErrorActionHandler(val kind: Int, val target: Any) : ConfirmCallback {

    override fun onRetryClicked() {
        when (kind) {
            2 -> (target as PatientInfoFragment).presenter.start()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
