/*
 * Reacts to task rows in the cards list: checking a task sends its completion, and picking a task
 * opens the card details screen focused on it. Both reach the CardsListFragment held as the
 * binder's target. Completion results return through CardUpdateObserver kind 1.
 */
package cards;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import adapters.ListItemBinder;
import app.ui.base.ItemChangeListener;
import app.ui.base.ItemPairListener;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;

import app.barcode.RowType;

import app.chat.ui.AppNavigation;

import uk.co.lanridor.data.model.ui.UpdateTaskResultModel;
import uk.co.lanridor.screen.carddetails.CardDetailsActivity;

import zp.t_2;

public final class TaskActionListener implements ItemPairListener, ItemChangeListener {

    public final ListItemBinder host;

    public TaskActionListener(ListItemBinder host) {
        this.host = host;
    }

    @Override public void onItemChanged(BaseModel item, BaseModel child, boolean completed) {
        CardModel card = (CardModel) item;
        TaskModel task = (TaskModel) child;
        CardsListPresenter presenter = ((CardsListFragment) this.host.target).presenter;
        // Unchecking a task sends nothing.
        if (completed) {
            // The completion is sent on a copy stamped with the current time in epoch
            // milliseconds; the row's task stays as it is until the result moves it.
            TaskModel completedTask = new TaskModel(task);
            completedTask.setCompleted(true);
            completedTask.setCompletedAt(System.currentTimeMillis());
            cq.a_2 subscriptions = presenter.subscriptions;
            t_2<UpdateTaskResultModel> update = presenter.updateTaskUseCase.run(completedTask);
            t_2 scheduled = update.h(wq.e_2.c).d(bq.b_2.a());
            // The observer holds the card, so a failure posts it back and a success moves the task
            // within it.
            CardUpdateObserver observer = new CardUpdateObserver(presenter, card, 1);
            scheduled.f(observer);
            subscriptions.a(observer);
        }
    }

    @Override public void onItemPair(BaseModel item, BaseModel child) {
        CardModel card = (CardModel) item;
        TaskModel task = (TaskModel) child;
        Fragment fragment = (CardsListFragment) this.host.target;
        RowType focusElement = RowType.TASK;
        long taskId = task.getId();
        Context context = fragment.getContext();
        long cardId = card.getId();
        // The details screen gets the card id, the TASK focus element and the task id as extras.
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra("CARD_ID", cardId);
        intent.putExtra("CARD_FOCUS_ELEMENT", focusElement);
        intent.putExtra("CARD_FOCUSED_TASK_ID", taskId);
        // 1339 is the request code checked in CardsListFragment.onActivityResult
        AppNavigation.startFragmentForResult(fragment, intent, 1339);
    }

}
