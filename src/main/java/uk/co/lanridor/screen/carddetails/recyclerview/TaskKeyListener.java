/*
 * Turns two keys in a task's content field into list edits through the holder's TaskActions:
 * Delete on an empty, focused field removes the uncompleted task, and Enter with the selection
 * ending at the text's end adds an empty task after it. Returning true consumes the key; any other
 * key, or no edit listener, returns false and leaves it to the field.
 */
package uk.co.lanridor.screen.carddetails.recyclerview;

import android.view.KeyEvent;
import android.view.View;

import app.tasks.TaskEditListener;

import com.ixtalia.api.common.model.task.TaskModel;

import uk.co.lanridor.screen.carddetails.TaskActions;

public final class TaskKeyListener implements View.OnKeyListener {

    public final CardDetailsTaskViewHolder holder;
    public final TaskModel task;

    public TaskKeyListener(CardDetailsTaskViewHolder holder, TaskModel task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The holder's editListener comes from a TaskActions constructor argument, so the casts
        // below hold.
        TaskEditListener editListener = holder.editListener;
        if (editListener != null) {
            // Only ACTION_DOWN counts, so one press does not act twice for its down and up events.
            if ((keyCode == KeyEvent.KEYCODE_DEL)
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && holder.contentEditText.getText().toString().isEmpty()
                    && holder.contentEditText.isFocused()) {

                ((TaskActions) editListener).deleteUncompletedTask(task);
                return true;
            } else if ((keyCode == KeyEvent.KEYCODE_ENTER)
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && holder.contentEditText.getSelectionEnd() == holder.contentEditText.getText().length()) {

                ((TaskActions) editListener).addEmptyTaskAfter(task);
                // Example: with "Milk" and the caret at 4, Enter adds a task; with the caret at 2
                // it falls through to false.
                return true;
            }
        }
        return false;
    }
}
