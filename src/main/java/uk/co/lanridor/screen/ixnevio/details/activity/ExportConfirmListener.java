/*
 * Handles confirmation of the export dialog by starting the presenter's export use case for the
 * current team and chat, then closing the dialog.
 */
package uk.co.lanridor.screen.ixnevio.details.activity;

import app.telnerix.result.PublicTeamTelneRixKey;
import app.archive.ArchivedAdviceDetailsPresenter;
import app.saver.UseCaseExecutor;

import android.content.DialogInterface;
import android.view.View;

public final class ExportConfirmListener implements DialogInterface.OnClickListener {
    public final ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView detailsView;

    public ExportConfirmListener(ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView archivedAdviceDetailsView) {
        this.detailsView = archivedAdviceDetailsView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The presenter's view is cast to ArchivedAdviceDetailsView so that its progress bar can
        // be shown while the export runs.
        ArchivedAdviceDetailsPresenter presenter = this.detailsView.presenter;
        ((ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView) ((app.archive.mvp.ArchivedAdviceDetailsMvpView) presenter.view)).progressBar.setVisibility(View.VISIBLE);
        UseCaseExecutor use_case_executor = (UseCaseExecutor) presenter.exportUseCase;
        // The request must be set before execute, which then runs with this team id and chat id
        // and reports to ExportResultHandler.
        use_case_executor.setRequest(new PublicTeamTelneRixKey(presenter.teamId, presenter.chatId));
        use_case_executor.execute(new ExportResultHandler(presenter));
        dialogInterface.dismiss();
    }
}
