/*
 * Wraps a TaskModel together with an int position, copying the task through TaskModel's copy
 * constructor. Because callSuper is false, equality and hashing compare only position.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.api.common.model.task.TaskModel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class UndoableTaskModel extends TaskModel {
    private int position;

    public UndoableTaskModel(TaskModel taskModel, int position) {
        super(taskModel);
        this.position = position;
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof UndoableTaskModel;
    }
}
