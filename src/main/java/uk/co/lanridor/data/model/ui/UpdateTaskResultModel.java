/*
 * Turns a backend UpdateTaskResultEntity into a UI result, pairing the remaining task count and
 * the converted updated task with an undo token that the caller passes in rather than one read
 * from the entity.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.api.common.model.task.TaskModel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import uk.co.lanridor.data.model.backend.cards.UpdateTaskResultEntity;

/**
 *
 * Result of updating a task.
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateTaskResultModel {

    private int tasksRemaining;

    private TaskModel updatedTask;

    private String undoToken;

    public static UpdateTaskResultModel from(UpdateTaskResultEntity undoTaskResult, String undoToken) {
        // A null entity gives null, so callers must check the result.
        if (undoTaskResult == null) {
            return null;
        }
        UpdateTaskResultModel undoTaskResultModel = new UpdateTaskResultModel();

        undoTaskResultModel.setTasksRemaining(undoTaskResult.getTasks_remaining());
        undoTaskResultModel.setUpdatedTask(TaskModel.from(undoTaskResult.getUpdated_task()));
        undoTaskResultModel.undoToken = undoToken;

        return undoTaskResultModel;
    }

    public boolean canEqual(Object o) {
        return o instanceof UpdateTaskResultModel;
    }
}
