/*
 * Reports a checkbox toggle for the task captured at bind to the holder's taskChangeListener,
 * after taking focus off the content field.
 */
package uk.co.lanridor.screen.carddetails.recyclerview;

import android.widget.CompoundButton;

import com.ixtalia.api.common.model.task.TaskModel;

public final class TaskCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CardDetailsTaskViewHolder holder;
    public final TaskModel task;

    public TaskCheckedListener(CardDetailsTaskViewHolder holder, TaskModel task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.contentEditText.clearFocus();

        // The holder installs this listener only when taskChangeListener is non-null, so this call
        // is not guarded.
        holder.taskChangeListener.onItemChanged(null, task, isChecked);
    }
}
