/*
 * Handles task rows in the cards list. Checking a task off sends a TaskModel built from it and
 * marked completed through the presenter's update task use case, and CardUpdateObserver mode 1
 * handles the result. The paired-item callback opens CardDetailsActivity focused on that task.
 * Both reach the CardsListFragment by casting host.target.
 */
package app.cards2;

import android.content.Context;
import android.content.Intent;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.data.model.ui.UpdateTaskResultModel;
import uk.co.lanridor.screen.carddetails.CardDetailsActivity;

import app.barcode.RowType;
import app.cards.CardsHandler;
import app.chat.ui.AppNavigation;
import app.ui.base.ItemChangeListener;
import app.ui.base.ItemPairListener;

import zp.t_2;

public final class TaskCompletionListener implements ItemChangeListener, ItemPairListener {

    public final CardsHandler host;

    public TaskCompletionListener(CardsHandler host) {
        this.host = host;
    }

    @Override
    public void onItemChanged(BaseModel base, BaseModel base2, boolean checked) {
        CardModel card = (CardModel) base;
        TaskModel task = (TaskModel) base2;
        CardsListPresenter presenter = ((CardsListFragment) host.target).cardsListPresenter;
        // only checking a task off is handled here
        if (!checked) {
            return;
        }
        // The task shown in the list is not marked here; CardUpdateObserver moves the returned
        // task between the card's lists only after the update succeeds.
        TaskModel completedTask = new TaskModel(task);
        completedTask.setCompleted(true);
        // The completion time is the device clock, in milliseconds since the epoch.
        completedTask.setCompletedAt(System.currentTimeMillis());
        cq.a_2 subscriptions = presenter.subscriptions;
        t_2<UpdateTaskResultModel> single = presenter.updateTaskUseCase.run(completedTask);
        t_2 scheduled = single.h(wq.e_2.c).d(bq.b_2.a());
        CardUpdateObserver observer = new CardUpdateObserver(presenter, card, 1);
        scheduled.f(observer);
        subscriptions.a(observer);
    }

    @Override
    public void onItemPair(BaseModel base, BaseModel base2) {
        CardModel card = (CardModel) base;
        TaskModel task = (TaskModel) base2;
        CardsListFragment fragment = (CardsListFragment) host.target;
        RowType focusElement = RowType.TASK;
        long taskId = task.getId();
        Context context = fragment.getContext();
        long cardId = card.getId();
        // The extras name the card, the TASK row type and the task id; 1339 is the same request
        // code used when a newly created card's details are opened.
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra("CARD_ID", cardId);
        intent.putExtra("CARD_FOCUS_ELEMENT", focusElement);
        intent.putExtra("CARD_FOCUSED_TASK_ID", taskId);
        AppNavigation.startFragmentForResult(fragment, intent, 1339);
    }
}
