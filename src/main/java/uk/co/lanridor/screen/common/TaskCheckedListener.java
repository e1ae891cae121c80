/*
 * Reports a toggle of a task's checkbox to the holder's checkChangeHandler, passing the task
 * captured when bind created this listener and the new checked state. When the holder's
 * lockCheckbox is set, it first makes the checkbox unclickable, and the next bind makes it
 * clickable again.
 */
package uk.co.lanridor.screen.common;

import android.widget.CompoundButton;

import com.ixtalia.api.common.model.task.TaskModel;

public final class TaskCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final TaskViewHolder holder;
    public final TaskModel task;

    public TaskCheckedListener(TaskViewHolder holder, TaskModel task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(holder.lockCheckbox) {
            holder.taskCheckbox.setClickable(false);
        }
        // The first argument is always null here.
        holder.checkChangeHandler.onTaskAction(null, task, isChecked);

    }
}
