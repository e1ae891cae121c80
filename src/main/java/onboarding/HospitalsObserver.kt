/*
 * Handles the hospital list load result for OnboardingViewModel and logs each outcome under the
 * OnboardingViewModel tag. Success passes the whole list to updateHospitalNames. Failure logs the
 * throwable, resets the names with an empty list and reports an Error state that carries the
 * message, or an empty string when the throwable has none.
 */
package onboarding

import android.util.Log
import io.reactivex.observers.b_2
import logging.AppLogger
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.states.ViewState

class HospitalsObserver(val viewModel: OnboardingViewModel) : b_2<List<Any>>() {

    override fun onError(e: Throwable) {
        val errorState = viewModel.errorState
        val logger = AppLogger.logger
        logger.tag("OnboardingViewModel")
        logger.log(Log.ERROR, e, "loadHospitals: onError: ")
        viewModel.updateHospitalNames(emptyList())
        if (ErrorHelper.isNotConnectionError(viewModel.hospitalList, e)) {
            errorState.k(ViewState.Error(e.message ?: ""))
        } else {
            errorState.k(ViewState.Error(e.message ?: ""))
        }
    }

    override fun onSuccess(result: List<Any>) {
        val message = "loadHospitals: onSuccess " + result.size
        val logger = AppLogger.logger
        logger.tag("OnboardingViewModel")
        logger.log(Log.INFO, null, message)
        viewModel.updateHospitalNames(result)
        result.isEmpty()
    }
}
