/*
 * Moves one task between the completed and uncompleted lists of the presenter's card, in the
 * direction chosen by type. After the move it calls updateCardTask and returns the presenter's
 * task pairs. It changes the card's lists in place, so the presenter sees the result through its
 * own card.
 */
package app.barcode;

import com.ixtalia.api.common.model.task.TaskModel;

import helpers.ImageFileHelper;

import java.util.List;
import java.util.concurrent.Callable;

import uk.co.lanridor.data.model.ui.UndoableTaskModel;
import uk.co.lanridor.screen.carddetails.CardDetailsPresenter;

public final class TaskToggleCallable implements Callable {
    /**
     * 0 moves the task from completed back to uncompleted; any other value moves it from
     * uncompleted to completed.
     */
    public final int type;
    public final CardDetailsPresenter parent;
    public final TaskModel value;

    public TaskToggleCallable(CardDetailsPresenter cardDetailsPresenter, TaskModel taskModel, int i) {
        this.type = i;
        this.parent = cardDetailsPresenter;
        this.value = taskModel;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0: {
                CardDetailsPresenter cardDetailsPresenter = parent;
                List<TaskModel> completedTasks = cardDetailsPresenter.card.getCompletedTasks();
                TaskModel taskModel = value;
                // Removes by the index looked up from the task's id, not by object equality, so a
                // different TaskModel object with the same id is still matched.
                cardDetailsPresenter.card.getCompletedTasks().remove(ImageFileHelper.indexOfById(completedTasks, taskModel.getId()));
                // An UndoableTaskModel carries an earlier position, and the task goes back there,
                // capped at the list size so add never goes past the end; for example, position 5
                // with 3 uncompleted tasks inserts at index 3.
                if (taskModel instanceof UndoableTaskModel) {
                    int size = cardDetailsPresenter.card.getUncompletedTasks().size();
                    UndoableTaskModel undoableTaskModel = (UndoableTaskModel) taskModel;
                    // A plain TaskModel copy is inserted, not the undoable object itself.
                    TaskModel newInstance = new TaskModel(taskModel);
                    cardDetailsPresenter.card.getUncompletedTasks().add(Math.min(undoableTaskModel.getPosition(), size), newInstance);
                } else {
                    // Without a stored position the task is appended at the end.
                    cardDetailsPresenter.card.getUncompletedTasks().add(taskModel);
                }
                // Runs only after both lists are changed, so it sees the task on its new side
                // before getTaskPairs is read.
                cardDetailsPresenter.updateCardTask();
                return cardDetailsPresenter.getTaskPairs();
            }
            default: {
                CardDetailsPresenter cardDetailsPresenter2 = parent;
                TaskModel taskModel2 = value;
                // Removal here goes by object equality, unlike the id-based removal in case 0.
                cardDetailsPresenter2.card.getUncompletedTasks().remove(taskModel2);
                cardDetailsPresenter2.card.getCompletedTasks().add(taskModel2);
                cardDetailsPresenter2.updateCardTask();
                return cardDetailsPresenter2.getTaskPairs();
            }
        }
    }
}
