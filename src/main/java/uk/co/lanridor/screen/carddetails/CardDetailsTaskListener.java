/*
 * Handles task row callbacks and a retry request for the card details screen through one untyped
 * target, which each method casts to the type it needs. onItemChanged expects a
 * CardDetailsSimpleTaskFactory as its target, while restoreUncompletedTasks and onRetryClicked
 * expect the CardDetailsView itself.
 */
package uk.co.lanridor.screen.carddetails;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;

import java.util.ArrayList;

import app.logging.AppLogger;
import app.logtree.LogTree;
import w20.ConfirmCallback;
import app.ui.base.ItemChangeListener;

public final class CardDetailsTaskListener implements ConfirmCallback, ItemChangeListener {
    /**
     * Held as Object; a target of the wrong type makes the casts below throw ClassCastException.
     */
    public final Object target;

    public CardDetailsTaskListener(Object view) {
        this.target = view;
    }

    @Override
    public void onItemChanged(BaseModel model, BaseModel taskModel, boolean completed) {
        CardDetailsSimpleTaskFactory factory = (CardDetailsSimpleTaskFactory) this.target;
        CardModel card = (CardModel) model;
        TaskModel task = (TaskModel) taskModel;
        // Only an unchecked task is forwarded; checking a task here does nothing.
        if (!completed) {
            factory.view.presenter.uncompleteTask(task);
        }
    }

    public void restoreUncompletedTasks() {
        CardDetailsActivity.CardDetailsView view = (CardDetailsActivity.CardDetailsView) this.target;
        CardDetailsPresenter presenter = view.presenter;
        ArrayList uncompletedTasks = view.uncompletedTasks;
        LogTree log = AppLogger.tree;
        log.tag("p");
        log.log(4, null, "taskDropped");
        // Marked dirty so that leaving the screen goes through the save path with the restored
        // list.
        presenter.dirty = true;
        // Clear followed by addAll replaces the card's uncompleted tasks in place with the view's
        // copy, keeping the same list object.
        presenter.card.getUncompletedTasks().clear();
        presenter.card.getUncompletedTasks().addAll(uncompletedTasks);
    }

    @Override
    public void onRetryClicked() {
        ((CardDetailsActivity.CardDetailsView) this.target).presenter.loadCard();
    }
}
