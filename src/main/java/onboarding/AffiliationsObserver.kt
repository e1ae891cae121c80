/*
 * Receives the affiliations load result for OnboardingViewModel: success logs the count and stores
 * the interest list, and failure empties that list, reports an Error view state and sends the
 * message to ErrorReporter.
 */
package onboarding

import android.util.Log
import io.reactivex.observers.b_2
import logging.AppLogger
import reporting.ErrorReporter
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.data.model.ui.InterestModel

class AffiliationsObserver(val viewModel: OnboardingViewModel) : b_2<List<Any>>() {

    override fun onError(e: Throwable) {
        viewModel.interestList = emptyList()
        viewModel.errorState.k(ViewState.Error(e.message ?: ""))
        ErrorReporter.logError("OnboardingViewModel", e.message.toString())
    }

    override fun onSuccess(result: List<Any>) {
        val message = "loadAffiliations: onSuccess: count: " + result.size
        val logger = AppLogger.logger
        logger.tag("OnboardingViewModel")
        logger.log(Log.INFO, null, message)
        // filterIsInstance drops every element that is not an InterestModel, so the stored list
        // can be shorter than the logged count.
        viewModel.interestList = result.filterIsInstance<InterestModel>()
    }
}
