/*
 * Holds a task on the app side and builds one from a TaskEntity in the Gson layout. Its id is a
 * primitive long, its completer carries one display name, and editable starts true wherever it is
 * not set.
 */
package com.ixtalia.api.common.model.task;

import androidx.annotation.Keep;

import com.ixtalia.api.common.model.user.CompletedByUserModel;
import com.ixtalia.domain.common.BaseModel;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Keep
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TaskModel extends BaseModel implements Serializable {

    private long id;
    private String content;
    private boolean completed;
    private Long modifiedAt;
    private CompletedByUserModel completedBy;
    private Long completedAt;
    private boolean editable = true;

    /**
     * Copies only id, content and completed; modifiedAt, completedBy and completedAt stay null and
     * editable stays true.
     */
    public TaskModel(TaskModel taskModel) {
        this.id = taskModel.id;
        this.content = taskModel.content;
        this.completed = taskModel.completed;
    }

    public static TaskModel from(TaskEntity taskEntity) {
        if (taskEntity == null)
            return null;
        TaskModel taskModel = new TaskModel();
        // The entity's Long id is unboxed here, so the entity must carry a non-null id.
        taskModel.setId(taskEntity.getId());
        taskModel.setContent(taskEntity.getContent());
        taskModel.setCompleted(taskEntity.isCompleted());
        taskModel.setModifiedAt(taskEntity.getModified_at());
        taskModel.setCompletedBy(CompletedByUserModel.from(taskEntity.getCompleted_by()));
        taskModel.setCompletedAt(taskEntity.getCompleted_at());
        return taskModel;
    }
}
