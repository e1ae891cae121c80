/*
 * Receives the result of completing one task and updates the card details screen. On success it
 * expects a Pair of DiffResults, the first for the uncompleted list and the second for the
 * completed list, and applies both to the view. It then toggles the empty label, offers an undo
 * snackbar carrying the task and its former position, and asks for a survey. On error it hides
 * progress and shows an error snackbar.
 */
package uk.co.lanridor.screen.carddetails;

import android.content.Context;
import android.graphics.Paint;
import android.util.Pair;
import android.view.View;

import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.preferences.Preferences;

import java.util.List;

import app.barcode.CardDetailsViewContract;
import app.cards.CardsHandler;
import androidx.recyclerview.widget.DiffUtil.DiffResult;
import app.logging.AppLogger;
import app.logtree.LogTree;
import app.di4.SnackbarUtils;
import app.ui.base.ItemAdapter;
import helpers.ImageFileHelper;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.UndoableTaskModel;

public final class CompleteTaskObserver extends io.reactivex.observers.b_2 {

    public final CardDetailsPresenter presenter;
    public final TaskModel task;
    /**
     * Position of the task in the uncompleted list before completion, stored in the undo model so
     * the task can be put back there.
     */
    public final int position;

    public CompleteTaskObserver(CardDetailsPresenter presenter, TaskModel task, int position) {
        this.presenter = presenter;
        this.task = task;
        this.position = position;
    }

    @Override
    public final void onError(Throwable e) {
        LogTree log = AppLogger.tree;
        log.tag("p");
        log.log(6, e, "completeTask: onError: ");
        ((CardDetailsActivity.CardDetailsView) this.presenter.view).hideProgress();
        CardDetailsActivity.CardDetailsView view = (CardDetailsActivity.CardDetailsView) this.presenter.view;
        ErrorHelper.showErrorSnackbar("CardDetailsActivity", view.rootView, view.activity, e);
    }

    @Override
    public final void onSuccess(Object result) {
        Pair pair = (Pair) result;
        LogTree log = AppLogger.tree;
        log.tag("p");
        log.log(4, null, "completeTask: onSuccess");
        CardDetailsViewContract contract = this.presenter.view;
        // The presenter's card already holds the new lists; the diffs only tell the view how to
        // move from the old ones.
        List<TaskModel> uncompletedTasks = this.presenter.card.getUncompletedTasks();
        DiffResult uncompletedDiff = (DiffResult) pair.first;
        ((CardDetailsActivity.CardDetailsView) contract).updateTasks(uncompletedTasks, uncompletedDiff);
        List<TaskModel> completedTasks = this.presenter.card.getCompletedTasks();


        DiffResult completedDiff = (DiffResult) pair.second;

        CardDetailsActivity.CardDetailsView view = (CardDetailsActivity.CardDetailsView) contract;
        // The view's list is replaced in place before the diff is dispatched, so the adapter reads
        // the new items when notified.
        view.completedTasks.clear();
        view.completedTasks.addAll(completedTasks);
        ItemAdapter adapter = view.completedAdapter;
        completedDiff.dispatchUpdatesTo(new CardsHandler(16, adapter));

        // The label shows only when the completed list is empty; with three completed tasks it is
        // GONE.
        view.noCompletedTasksCurrentlyLabel.setVisibility(!completedTasks.isEmpty() ? View.GONE : View.VISIBLE);

        // Pairs the task with its old position for UndoTaskClickListener.
        UndoableTaskModel model = new UndoableTaskModel(task, position);
        Context context = view.activity;
        // Fall back to the alternative text when the font cannot render the emoji
        if ((new Paint()).hasGlyph("\ud83d\udc4d")) {
            // Both branches attach the same undo listener and differ only in the string resource.
            ImageFileHelper.showSnackbarWithAction("CardDetailsActivity", view.rootView, context.getString(R.string.card_details_task_completed), new UndoTaskClickListener(view, model));
        } else {
            ImageFileHelper.showSnackbarWithAction("CardDetailsActivity", view.rootView, context.getString(R.string.card_details_task_completed_alt), new UndoTaskClickListener(view, model));
        }

        SnackbarUtils.clearPendingSnackbars(context.getApplicationContext());

        // The survey is keyed by the stored user email.
        view.wootricViewer.showSurvey(Preferences.INSTANCE.getUserEmail(), "10.3.1", "Task Resolved");
    }

}
