/*
 * Forwards a checkbox change for one task to the holder's checkedListener, with null as the first
 * argument, then the task and its new state. If checkboxLocked is set, the checkbox first becomes
 * unclickable, which blocks further toggles until the next bind.
 */
package uk.co.lanridor.screen.common.redesigned;

import android.widget.CompoundButton;

import com.ixtalia.api.common.model.task.TaskModel;

public final class TaskCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RedesignedTaskViewHolder taskViewHolder;
    public final TaskModel task;

    public TaskCheckedListener(RedesignedTaskViewHolder taskViewHolder, TaskModel task) {
        this.taskViewHolder = taskViewHolder;
        this.task = task;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (taskViewHolder.checkboxLocked) {
            taskViewHolder.taskCheckbox.setClickable(false);
        }

        taskViewHolder.checkedListener.onItemChanged(null, task, isChecked);
    }
}
