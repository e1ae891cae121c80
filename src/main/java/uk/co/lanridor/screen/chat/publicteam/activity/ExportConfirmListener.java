/*
 * Starts the export once the dialog is confirmed, whichever button index arrives. It shows
 * progress on the advice view and builds a PublicTeamTelneRixKey from the presenter's public team
 * and TelneRix ids. It stores that key as the request of the presenter's UseCaseExecutor before
 * calling execute with an ExportResultHandler. Only then does it dismiss the dialog. The two id
 * getters are cast to Long, so they must return Long values.
 */
package uk.co.lanridor.screen.chat.publicteam.activity;

import android.content.DialogInterface;
import android.view.View;

import components.AppComponentHolder;
import app.telnerix.result.PublicTeamTelneRixKey;
import app.saver.UseCaseExecutor;

/**
 * The handler receives the same presenter, so it reads the view through presenter.view.
 */
public final class ExportConfirmListener implements DialogInterface.OnClickListener {
    public final ChatAdviceActivity.ChatAdviceView view;

    public ExportConfirmListener(
            ChatAdviceActivity.ChatAdviceView view
    ) {
        this.view = view;
    }

    @Override
    public void onClick(
            DialogInterface dialog, int which
    ) {
        AppComponentHolder presenter = view.presenter;
        ((ChatAdviceActivity.ChatAdviceView) presenter.view).progress.setVisibility(View.VISIBLE);
        UseCaseExecutor useCaseExecutor = (UseCaseExecutor) presenter.useCaseExecutor;
        PublicTeamTelneRixKey request = new PublicTeamTelneRixKey(
                (Long) presenter.getPublicTeamId(),
                (Long) presenter.getTelneRixId()
        );
        useCaseExecutor.request = request;
        useCaseExecutor.execute(new ExportResultHandler(presenter));
        dialog.dismiss();
    }
}
