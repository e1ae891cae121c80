/*
 * Observes the server update of the card and keeps the presenter's flags and view in step with it.
 * Success copies the returned title, subtitle and both task lists into the local card, then either
 * closes the screen when backPressed is set or redraws the tasks. Failure with backPressed set
 * shows a dialog: a too many tasks notice for a 400 with that code, or otherwise a discard, save
 * later or retry choice handled by CardDetailsDialogClickListener actions 3, 4 and 5.
 */
package uk.co.lanridor.screen.carddetails;

import com.ixtalia.api.common.model.card.CardModel;

import app.barcode.CardDetailsViewContract;
import app.dialog.DialogBuilder;
import app.dialog.DialogParams;
import app.logging.AppLogger;
import app.logtree.LogTree;
import app.ui.listeners.DialogDismissListener;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.source.backend.ErrorResponse;

public final class UpdateCardObserver extends io.reactivex.observers.b_2 {

    public UpdateCardObserver(CardDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable e) {
        CardDetailsPresenter presenter = this.presenter;
        CardDetailsViewContract contract = presenter.view;
        LogTree log = AppLogger.tree;
        log.tag("p");
        log.log(6, e, "updateCard: onError: ");
        // Cleared first so any choice in the dialogs below can start a new save.
        presenter.saving = false;

        // When the screen is not resumed, the view is left alone; only saving is reset.
        if (presenter.resumed) {
            if (presenter.backPressed) {
                // Reset so the dialog choice decides whether to leave again; Retry reaches
                // presenter.onBackPressed.
                presenter.backPressed = false;
                ErrorResponse response = ErrorHelper.parseErrorResponse(e);
                // Both the status 400 and the internal code must match; a null parse result or any
                // other error leads to the discard dialog.
                if (response != null && response.is(400, ErrorResponse.InternalCode.MORE_THAN_100_TASKS)) {
                    CardDetailsActivity.CardDetailsView tooManyTasksView = (CardDetailsActivity.CardDetailsView) contract;

                    DialogBuilder builder = new DialogBuilder(tooManyTasksView.activity, R.style.RedesignedDialogTheme);
                    builder.setTitle(R.string.card_details_too_many_tasks_dialog_title);
                    builder.setMessage(R.string.card_details_too_many_tasks_dialog_message);
                    // The dialog is stored on the activity before it is shown.
                    tooManyTasksView.activity.dialog = builder.setPositiveButton(R.string.ok, new DialogDismissListener(2)).create();
                    tooManyTasksView.activity.dialog.show();
                } else {
                    CardDetailsActivity.CardDetailsView discardView = (CardDetailsActivity.CardDetailsView) contract;
                    DialogBuilder builder2 = new DialogBuilder(discardView.activity, R.style.RedesignedDialogTheme);
                    builder2.setMessage(R.string.card_details_discard_changes_dialog_message);

                    // Discard maps to action 3, which closes the screen and drops the edits.
                    DialogBuilder discardBuilder = builder2.setPositiveButton(R.string.discard, new CardDetailsDialogClickListener(discardView, 3));

                    // Save later maps to action 4, the local save observed by
                    // SaveCardLocallyObserver.
                    CardDetailsDialogClickListener saveLaterListener = new CardDetailsDialogClickListener(discardView, 4);

                    // The neutral button is set by writing its text and listener straight into the
                    // builder's params, with the text read through the params' context.
                    DialogParams params = discardBuilder.P;
                    params.neutralButtonText = params.context.getText(R.string.save_later);
                    params.neutralButtonListener = saveLaterListener;


                    // Retry maps to action 5, which falls to the default branch and calls
                    // presenter.onBackPressed.
                    discardView.activity.dialog = discardBuilder.setNegativeButton(R.string.retry, new CardDetailsDialogClickListener(discardView, 5)).create();
                    discardView.activity.dialog.show();
                }
            }

            ((CardDetailsActivity.CardDetailsView) contract).hideProgress();
        }
    }

    @Override
    public final void onSuccess(Object card) {
        CardModel updatedCard = (CardModel) card;
        LogTree log = AppLogger.tree;
        log.tag("p");
        log.log(4, null, "updateCard: onSuccess");
        // dirty is cleared on success whether or not the screen is resumed.
        this.presenter.dirty = false;
        CardDetailsViewContract contract = this.presenter.view;
        this.presenter.saving = false;
        // The local card object is kept; only these four fields are taken from the server copy.
        this.presenter.card.setTitle(updatedCard.getTitle());
        this.presenter.card.setSubtitle(updatedCard.getSubtitle());
        this.presenter.card.setUncompletedTasks(updatedCard.getUncompletedTasks());
        this.presenter.card.setCompletedTasks(updatedCard.getCompletedTasks());
        if (this.presenter.resumed) {
            // With backPressed set the screen closes; otherwise the tasks are redrawn from the
            // updated card and progress is hidden.
            if (this.presenter.backPressed) {
                ((CardDetailsActivity.CardDetailsView) contract).finishScreen();
            } else {
                this.presenter.showTasks();
                ((CardDetailsActivity.CardDetailsView) contract).hideProgress();
            }
        }
    }

    public final CardDetailsPresenter presenter;
}
