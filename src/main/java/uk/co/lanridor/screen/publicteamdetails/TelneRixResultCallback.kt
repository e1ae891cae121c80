/*
 * Handles the outcome of starting a TelneRix conversation from the public team details screen.
 * Success opens the conversation with the presenter's team model, a cancellation offers a retry
 * for teamId, and any other result shows an error snackbar. It is usable wherever an (Any?) ->
 * Any? function is expected and always returns null.
 */
package uk.co.lanridor.screen.publicteamdetails

import com.ixtalia.advice.chat.domain.usecase.StartTelneRixUseCase
import functional.Consumer
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.publicteamdetails.PublicTeamDetailsActivity.PublicTeamDetailsView

class TelneRixResultCallback (
    val presenter: PublicTeamDetailsPresenter,
    val teamId: Long
): (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val view = presenter.view
        when (result) {
            is StartTelneRixUseCase.Result.Success -> {
                (view as PublicTeamDetailsView).goToTelneRixScreen(
                    presenter.teamModel,
                    result.newTelneRixDM.id,
                    result.newTelneRixDM.mimConversationId
                )
            }
            is app.telnerix.result.StartTelneRixCancelled -> {
                (view as PublicTeamDetailsView).askAdviceRetryDialog(teamId)
            }
            else -> {
                ErrorHelper.showSnackbar(
                    "PublicTeamDetailsView",
                    (view as PublicTeamDetailsView).rootView,
                    view.context.getString(R.string.error_unable_to_open_unsupported_conversation)
                )
                // Only the failure branch clears the pending flag, so the user can ask again.
                // Success and cancellation leave the flag as it is.
                view.advicePending = false
            }
        }
        return null
    }

}
