/*
 * Passes the task row callbacks to the presenter without changes, so adding, deleting and retyping
 * a task all mark the card as unsaved there.
 */
package uk.co.lanridor.screen.carddetails

import com.ixtalia.api.common.model.task.TaskModel
import tasks.TaskActionsListener

class TaskActions(val screen: CardDetailsTaskFactory) : TaskActionsListener {
    override fun addEmptyTaskAfter(task: TaskModel) {
        screen.view.presenter().addEmptyTaskAfter(task)
    }

    override fun deleteUncompletedTask(task: TaskModel?) {
        screen.view.presenter().deleteUncompletedTask(task)
    }

    override fun taskTextChanged(task: TaskModel?, text: String) {
        screen.view.presenter().taskTextChanged(task, text)
    }
}
