/*
 * Maps an export result to feedback on the presenter's view, which must be the activity's
 * ArchivedAdviceDetailsView or the casts throw. A dismissed export hides progress and shows the
 * success message. A cancelled one goes through showError(null) and so shows the no-network
 * message. An unknown error passes its throwable to showError, and any other result type matches
 * no branch and is ignored.
 */
package uk.co.lanridor.screen.ixnevio.details.activity

import ixnevio.ArchivedAdviceDetailsPresenter
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.ixtalia.advice.chat.domain.usecase.ExportTelneRixUseCase
import app.telnerix.result.ExportTelneRixCancelled
import app.telnerix.result.ExportTelneRixDismissed
import exportresult.ExportAdviceChatResult
import uk.co.lanridor.R

class ExportResultHandler(val presenter: ArchivedAdviceDetailsPresenter) :
    (ExportAdviceChatResult) -> Unit {
    override fun invoke(result: ExportAdviceChatResult) {
        when (result) {
            is ExportTelneRixDismissed -> {
                val view = presenter.view as ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView
                view.progressBar!!.visibility = View.GONE
                Snackbar.make(
                    view.rootView!!,
                    view.rootView!!.context.getString(R.string.advice_export_success_dialog),
                    Snackbar.LENGTH_LONG
                ).show()
            }
            is ExportTelneRixCancelled -> {
                (presenter.view as ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView).showError(null)
            }
            is ExportTelneRixUseCase.Result.ErrorUnknown -> {
                val view = presenter.view
                val throwable = result.throwable
                (view as ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView).showError(throwable)
            }
        }
    }
}
