/*
 * Carries a task in the Gson field layout, where content travels under the key "title", and builds
 * one from a TaskModel. The conversion copies content, completion flag, completion time and
 * completer, and leaves modified_at unset.
 */
package com.ixtalia.api.common.model.task;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ixtalia.api.common.model.user.CompletedByUserEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Keep
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TaskEntity {

    private Long id;

    @SerializedName("title")
    private String content;
    private Long modified_at;
    private boolean completed;
    private CompletedByUserEntity completed_by;
    private Long completed_at;

    public static TaskEntity from(TaskModel task) {
        TaskEntity taskEntity = new TaskEntity();
        // A negative id marks a task that has no server id yet
        taskEntity.setId(task.getId() >= 0 ? task.getId() : null);
        taskEntity.setContent(task.getContent());
        taskEntity.setCompleted(task.isCompleted());
        taskEntity.setCompleted_at(task.getCompletedAt());
        // Without this check a null completer would be dereferenced in CompletedByUserEntity.from,
        // which copies only the completer's id.
        if (task.getCompletedBy() != null)
            taskEntity.setCompleted_by(CompletedByUserEntity.from(task.getCompletedBy()));
        return taskEntity;
    }
}
