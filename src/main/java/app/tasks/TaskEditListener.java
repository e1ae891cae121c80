package app.tasks;

import com.ixtalia.api.common.model.task.TaskModel;

/** What a card's task rows report as the user edits them: a new row after one, a deleted row, new text. */
public interface TaskEditListener {

    void addEmptyTaskAfter(TaskModel task);

    void deleteUncompletedTask(TaskModel task);

    void taskTextChanged(TaskModel task, String text);
}
